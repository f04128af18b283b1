/*
 * Requests the media permissions that fit the running Android version. When permission is already
 * held, or the device predates runtime permissions, it marks the permission as requested right
 * away.
 */
package app.main;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.braritia.dvr.view.main.MainFragment;

/**
 * Starts a permission request flow if permission is not granted
 */
public final class PermissionButtonClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public PermissionButtonClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !fragment.hasMediaPermission()) {
            // Android 14 and up ask for user-selected visual media plus video, Android 13 for
            // video only, and older versions for external storage read and write.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                fragment.mediaPermissionLauncher.launch(new String[]{
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_VIDEO
                });
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.mediaPermissionLauncher.launch(new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO});
            } else {
                fragment.mediaPermissionLauncher
                        .launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else {
            // Below API 23 there is no runtime request, so this branch skips the launcher.
            fragment.getMainViewModel().permissionRequested.setValue(true);
        }
    }
}
