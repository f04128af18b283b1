/*
 * Opens this app's details page in system settings through the fragment's mediaSettingsLauncher
 * when the dialog button is clicked, then dismisses the dialog.
 */
package app.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.braritia.dvr.view.main.MainFragment;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public OpenSettingsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out here rather than read from a context.
        Uri uri = Uri.fromParts("package", "com.braritia.dvr", null);
        intent.setData(uri);
        fragment.mediaSettingsLauncher.launch(intent);
        dialogInterface.dismiss();
    }
}
