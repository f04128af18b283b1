package base

import android.app.Activity

/**
 * Told when an app-open ad has loaded: the ad is shown over the activity that asked for it.
 */
class OnAdLoadedListener(private val activity: Activity) {
    fun onAdLoaded(show: (Activity) -> Unit) = show(activity)
}
