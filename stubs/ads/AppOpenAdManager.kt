// Stand-in for the app's Google Mobile Ads manager (the ads SDK is not served here): no ad is ever
// available, so each call takes the path that lets the screen go on without one.
package ads

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import base.OnAdFailedListener
import base.OnAdLoadedListener
import previewui.AdLoadListener

class AppOpenAdManager(private val application: Application) {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Initialises the ads SDK stand-in, then runs both callbacks on the main thread. */
    fun setup(onMobileAdsInitialized: () -> Unit, onCompletion: () -> Unit) {
        mainHandler.post {
            onMobileAdsInitialized()
            onCompletion()
        }
    }

    fun loadAd(activity: Activity, adUnitId: String, timeoutMillis: Long, onLoaded: OnAdLoadedListener, onFailed: OnAdFailedListener) {
        onFailed.onAdFailedToLoad(adUnitId, NO_FILL)
    }

    fun loadAd(context: AdRequestHolder, listener: AdLoadListener, callback: () -> Unit) {
        callback()
    }

    fun showAppOpenAd(activity: Activity, adUnitId: String, cooldownMillis: Long, onLoadFailed: () -> Unit, onAdDismissed: () -> Unit) {
        Log.d(TAG, "$adUnitId: $NO_FILL")
        onLoadFailed()
    }

    fun showNativeAd(type: Int, container: FrameLayout, onLoaded: () -> Unit, onFailed: () -> Unit) {
        onFailed()
    }

    fun showInterstitial(activity: Activity, showAdTag: String, onShown: () -> Unit, onDismissed: () -> Unit) {
        onDismissed()
    }

    fun attachBannerAd(view: BannerAdView, onLoaded: () -> Unit, onFailed: () -> Unit) {
        onFailed()
    }

    private companion object {
        const val NO_FILL = "No fill"
        const val TAG = "AppOpenAdManager"
    }
}
