/*
 * Serves two roles, depending on the target. With a MainFragment, as an activity result callback,
 * it clears permissionRequested when the fragment still lacks media permission after returning.
 * With a ListenerHolder, as a listener registrar, it forwards each listener to the holder's
 * current registrar.
 */
package app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.braritia.dvr.view.main.MainFragment;
import com.braritia.dvr.viewmodel.main.MainViewModel;

import deferred.Listener;
import deferred.ListenerRegistrar;
import deferred.PlaceholderRegistrar;
import providers.ListenerHolder;

public final class MainFragmentPermissionCallback implements ActivityResultCallback, ListenerRegistrar {
    public final Object target; // MainFragment or ListenerHolder

    public MainFragmentPermissionCallback(Object receiver) {
        this.target = receiver;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainFragment target = (MainFragment) this.target;
        ActivityResult permissionResult = (ActivityResult) result;
        // A null result, or a permission that is now granted, leaves the flag unchanged.
        if (permissionResult != null && !target.hasMediaPermission()) {
            MainViewModel viewModel = target.getMainViewModel();
            viewModel.permissionRequested.setValue(false);
        }
    }

    @Override
    public final void registerListener(Listener listener) {
        ListenerHolder holder = (ListenerHolder) this.target;
        // Holding the holder's lock makes the placeholder check and both registrations one step
        // for other code that locks the same holder.
        synchronized (holder) {
            if (holder.registrar instanceof PlaceholderRegistrar) {
                // While only a placeholder is registered, the listener is also kept here.
                holder.pendingListeners.add(listener);
            }
            holder.registrar.registerListener(listener);
        }
    }
}
