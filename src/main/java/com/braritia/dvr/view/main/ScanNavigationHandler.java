/*
 * Turns changes of the main view model's permissionRequested flag into navigation or a message. It
 * runs as the handler inside a CallbackObserver. It reads the fragment's view model, its media
 * check and MEDIA_TYPES, and it always returns Unit.
 */
package com.braritia.dvr.view.main;

import android.os.Bundle;

import com.braritia.dvr.R;
import com.braritia.dvr.viewmodel.main.MainViewModel;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to permissionRequested. True opens the scanning screen with type "videos". False only shows a
 * message when media permission is missing. Null is ignored.
 */
public final class ScanNavigationHandler extends Lambda implements Function1 {

    /**
     * Used for navigation, the media check, string lookup and toasts.
     */
    public final MainFragment fragment;

    public ScanNavigationHandler(MainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean requested = (Boolean)value;
        if (requested != null) {
            // The value is cast to Boolean, so a non-Boolean value throws ClassCastException.
            boolean it = requested.booleanValue();
            if (it) {
                NavController navController = NavHostFragment.findNavController(this.fragment);
                String type = MainFragment.MEDIA_TYPES[0];
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                // Navigates with the bundle {"type": "videos"}. The flag is then reset to FALSE,
                // so a later observer, which LiveData hands the latest value, does not open the
                // scanning screen again.
                navController.navigate(R.id.action_dest_main_to_dest_scanning, bundle, null);
                ((MainViewModel)this.fragment.getMainViewModel()).permissionRequested.setValue(Boolean.FALSE);
            } else {
                // With the flag FALSE, the message appears only if hasMediaPermission returns
                // false; otherwise nothing happens.
                if (!this.fragment.hasMediaPermission()) {
                    this.fragment.showToast(this.fragment.getString(R.string.p_p_message));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
