/*
 * Closes the permission dialog when the user declines and sets the main view model's
 * permissionRequested flag to false.
 */
package app.main;

import android.content.DialogInterface;

import com.braritia.dvr.view.main.MainFragment;

public final class DenyPermissionClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public DenyPermissionClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.getMainViewModel().permissionRequested.setValue(false);
    }
}
