/*
 * Routes a tapped settings row by its id: 1 toggles daily notifications, 2 opens the theme picker
 * and 3 opens the language screen; any other id does nothing. The notification case flips the
 * stored "notification" flag, cancels or enqueues the tagged PeriodicWorker to match, then updates
 * the notifications row's value and posts the list again so observers redraw. The theme dialog
 * passes its choice to SettingsDialogClickListener.
 */
package app.settings.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.braritia.dvr.R;
import com.braritia.dvr.aide.workers.PeriodicWorker;
import com.braritia.dvr.view.settings.SettingsFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.SettingItem;

import preferences.AppPreferences;

import app.settings.SettingsRepositoryImp;

public final class SettingsItemClickHandler extends Lambda<Unit> implements Function1<SettingItem, Unit> {
	public final SettingsFragment fragment;

	@Override
	public final Unit invoke(
		final SettingItem it) {

		Intrinsics.checkNotNullParameter(it, "it");

		final SettingsFragment fragment = this.fragment;
		switch (it.id) {
			// Toggle the periodic notification worker.
			case 1: {
				final SettingsRepositoryImp repository =
					(SettingsRepositoryImp) fragment.settingsViewModel().repository;

				final AppPreferences preferences = repository.preferences;

				// Reads as false when the flag has never been stored, so the first tap turns
				// notifications on.
				final boolean isNotificationEnabled =
					preferences.sharedPreferences.getBoolean("notification", false);

				final Context context = repository.context;

				// apply updates the in-memory value at once and writes it to disk in the
				// background.
				// Stored before the enqueue: the worker's first run reads it.
				preferences.sharedPreferences.edit().putBoolean("notification", !isNotificationEnabled).apply();

				// This holds the old value, so true means the user just turned notifications off
				// and every job tagged PeriodicWorker is cancelled.
				if (isNotificationEnabled) {
					WorkManager.getInstance(context)
						.cancelAllWorkByTag("PeriodicWorker");
				} else {
					// The job repeats once a day, and its tag is what the cancel branch above
					// looks up.
					final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(PeriodicWorker.class, 1,
						TimeUnit.DAYS).addTag("PeriodicWorker").build();
					WorkManager.getInstance(context).enqueue(request);
				}

				final MutableLiveData<List<SettingItem>> liveData =
					repository.settingItems;

				// Null when nothing has been posted yet; then only the preference and the work
				// schedule change.
				final List<SettingItem> items = liveData.getValue();
				if (items != null) {
					final List<SettingItem> notificationItems = new ArrayList<>();
					for (final SettingItem item : items) {
						if (Intrinsics.areEqual(item.title, context.getString(R.string.notifications))) {
							notificationItems.add(item);
						}
					}

					// Only the first row titled with the notifications string is updated.
					if (!notificationItems.isEmpty()) {
						final SettingItem notificationToChange = notificationItems.get(0);
						// Computed after the preference write above, so a label read from that
						// preference reflects the new state.
						notificationToChange.value = repository.getNotificationLabel();
					}

					// The same list instance is posted again after the row was changed in place,
					// which notifies its observers; setValue must run on the main thread.
					liveData.setValue(items);
				}
				break;
			}

			// Theme picker dialog.
			case 2:{
				// Null when the fragment is not attached, and then no dialog is shown.
				final Context ctx = fragment.getContext();
				if (ctx != null) {
					final MaterialAlertDialogBuilder materialAlertDialog =
						new MaterialAlertDialogBuilder((ViewComponentManager.FragmentContextWrapper) ctx);
					materialAlertDialog.setTitle(fragment.getString(R.string.theme));
					final String[] themes = new String[]{fragment
						.getString(R.string.system_default), fragment
						.getString(R.string.light), fragment.getString(R.string.dark)
					};

					// The current index preselects the matching choice in the list.
					final int theme = fragment.settingsViewModel().getThemeIndex();
					final SettingsDialogClickListener listener =
						new SettingsDialogClickListener(fragment);

					materialAlertDialog.setSingleChoiceItems(themes, theme, listener);
					final Dialog dialog = materialAlertDialog.create();
					// A tap outside the dialog closes it without a choice.
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}
				break;
			}

			// Open the language selection screen.
			case 3: {
				final NavController navController = NavHostFragment.findNavController(fragment);
				final Bundle bundle = new Bundle();
				// Navigates with an empty bundle and no navigation options.
				navController.navigate(R.id.action_dest_settings_to_languagesFragment,
					bundle, null);
				break;
			}
		}

		return Unit.INSTANCE;
	}

	public SettingsItemClickHandler(final SettingsFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
