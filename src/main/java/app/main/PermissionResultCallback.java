/*
 * Handles the map from a multiple-permission request for the fragment, offering
 * SafeOpenSettingsClickListener on the positive button and no listener on cancel.
 */
package app.main;

import androidx.activity.result.ActivityResultCallback;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainFragment;

import java.util.Map;

import dialogs.DialogUtils;

public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final MainFragment fragment;

    public PermissionResultCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> permissionGranted) {
        // Any denied permission leads to a dialog pointing to the app settings
        if (permissionGranted.containsValue(false)) {
            // An empty map holds no false value, so no dialog appears; this dialog uses the
            // notification message string.
            DialogUtils.showDialog(
                    fragment.requireContext(),
                    R.string.p_title,
                    R.string.n_p_message,
                    R.string.open_app_settings,
                    new SafeOpenSettingsClickListener(fragment),
                    R.string.cancel,
                    null, true
            );
        }
    }
}
