/*
 * Opens this app's details settings through the fragment's storageSettingsLauncher, taking the
 * package name from the fragment's context. Any exception becomes a log entry and a toast.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainFragment;

public final class SafeOpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public SafeOpenSettingsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = fragment.getContext();
            // When the fragment has no context, null is passed as the package part.
            Uri uri = Uri.fromParts("package", context != null ? context.getPackageName() : null, null);
            appSettingsIntent.setData(uri);
            fragment.storageSettingsLauncher.launch(appSettingsIntent);
        } catch (Exception exception) {
            Log.e("MainFragment", exception.toString());
            fragment.showToast(fragment.getString(R.string.activity_not_found));
        }
    }
}
