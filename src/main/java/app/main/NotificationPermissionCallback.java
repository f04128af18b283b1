/*
 * Holds one of two targets. With a MainFragment, as an activity result callback, it shows a toast
 * when notification permission is still not granted. With a ClientHealthMetricsStore, as a
 * provider callback, it returns that store's client metrics. The constructor argument decides
 * which cast applies.
 */
package app.main;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainFragment;

import persistence.ClientHealthMetricsStore;
import synchronization.SynchronizationGuard;

public final class NotificationPermissionCallback implements ActivityResultCallback, SynchronizationGuard.ProviderCallback {

    public final Object target;

    public NotificationPermissionCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainFragment fragment = (MainFragment) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        // A null result skips the check; the toast appears only when the permission is not
        // granted.
        if ((activityResult != null)
                && (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
            fragment.showToast(fragment.getString(R.string.n_p_not_granted));
        }
    }

    @Override
    public final Object execute() {
        return ((ClientHealthMetricsStore) target).loadClientMetrics();
    }
}
