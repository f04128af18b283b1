package base

import android.app.Activity
import android.util.Log

/**
 * Told when an app-open ad could not be loaded: the activity goes on without it.
 */
class OnAdFailedListener(private val activity: Activity) {
    fun onAdFailedToLoad(adUnitId: String, message: String) {
        Log.w(activity.localClassName, "$adUnitId not loaded: $message")
    }
}
