/*
 * Shows the activity's bottom navigation bar on the feedback, main, more and settings destinations
 * and hides it on every other destination, each time the navigation controller reports a change.
 */
package app.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import views.ViewVisibilityUtils;

/**
 * Handles showing and hiding bottom navigation view
 */

public final class BottomNavVisibilityListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public BottomNavVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(@NonNull NavController navController,
                                     @NonNull NavDestination navDestination, @Nullable Bundle arguments) {

        final boolean visibility;
        // The four listed ids fall through to the same true branch; every other id takes the
        // default and gets false.
        switch (navDestination.getId()) {
            case R.id.dest_feedback:
            case R.id.dest_main:
            case R.id.dest_more:
            case R.id.dest_settings:
                visibility = true;
                break;
            default:
                visibility = false;
                break;
        }

        // Read through the activity's binding on every change, so the binding has to be set before
        // the first destination change arrives.
        BottomNavigationView view = activity.binding.bottomNavigation;
        // Show or hide is called on every change, even when the bar is already in that state.
        if (visibility) {
            ViewVisibilityUtils.show(view);
        } else {
            ViewVisibilityUtils.hide(view);
        }
    }
}
