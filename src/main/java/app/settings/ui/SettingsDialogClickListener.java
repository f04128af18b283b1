/*
 * Handles a choice in the theme dialog. Index 0 is system default, 1 is light and 2 is dark,
 * matching the order of the items built in SettingsItemClickHandler. When the choice differs from
 * settingsViewModel().getThemeIndex(), it calls onThemeSelected with the matching
 * AppCompatDelegate night mode. Picking the current theme, or any index outside 0 to 2, does
 * nothing.
 */
package app.settings.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import com.braritia.dvr.view.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

	public final SettingsFragment fragment;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// Only switch when a different theme than the current one was picked.
		if (which != 0) {
			if (which == 1) {
				if (fragment.settingsViewModel().getThemeIndex() == 1) {
					return;
				}
				Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
				fragment.onThemeSelected(dialog, AppCompatDelegate.MODE_NIGHT_NO);
				return;
			} else if (which != 2) {
				return;
			} else if (fragment.settingsViewModel().getThemeIndex() == 2) {
				return;
			} else {
                Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
                fragment.onThemeSelected(dialog, AppCompatDelegate.MODE_NIGHT_YES);
            }
		} else if (fragment.settingsViewModel().getThemeIndex() != 0) {
            Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
            fragment.onThemeSelected(dialog, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
	}

	public SettingsDialogClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}
}
