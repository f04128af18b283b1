/*
 * Hosts the main navigation graph with a bottom bar, runs the user-messaging-platform consent
 * check, and schedules app-open ads on return to the foreground. onCreate binds the bar to the
 * NavController, adds a destination listener that onDestroy removes, and requests a consent
 * update, loading the form on success. It then takes the shared ad manager from the Application.
 * onPause stores a timestamp and sets wasPaused; onResume checks that flag and appOpenAdBlocked
 * before requesting an app-open ad. adManager and appOpenAdBlocked are public JVM fields, so other
 * code can set them.
 */
package com.braritia.dvr.view.main

import app.main.BottomNavVisibilityListener
import app.main.ConsentFormResult
import app.main.ConsentFormShower
import app.main.HiltBaseActivity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.braritia.dvr.Application
import com.braritia.dvr.R
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import ads.AppOpenAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseViewModel
import bindings.ActivityMainBinding
import preferences.AppPreferences
import java.util.Date
import javax.inject.Inject

class MainActivity : HiltBaseActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Filled in onCreate from the Application's lifecycleHandler; it may stay null.
     */
    @JvmField var adManager: AppOpenAdManager? = null
    /**
     * Set in onPause and cleared only when onResume schedules an ad, so each pause allows at most
     * one request on a later resume.
     */
    private var wasPaused = false
    /**
     * When true at resume, the ad is skipped; onPause and the five-second timer in onResume both
     * reset it to false.
     */
    @JvmField var appOpenAdBlocked = false
    private lateinit var navController: NavController
    lateinit var consentInformation: ConsentInformation
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * One instance per activity, so the listener added in onCreate is the one removed in
     * onDestroy.
     */
    private val navListener = BottomNavVisibilityListener(this)

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * ConsentFormShower receives the loaded form and ConsentFormResult receives a load failure.
     */
    fun loadConsentForm() {
        val consentFormLoadCallback = ConsentFormShower(this)
        val consentFormResult = ConsentFormResult()

        UserMessagingPlatform.loadConsentForm(
            this,
            consentFormLoadCallback,
            consentFormResult
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        navController = findNavController(R.id.nav_host_main)

        val navView = binding.bottomNavigation
        navView.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(navListener)

        // Requests are marked as not under the age of consent.
        val parameters: ConsentRequestParameters =
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The form is loaded only when the update succeeds; a failed update is ignored.
        consentInformation.requestConsentInfoUpdate(
            this,
            parameters,
            { loadConsentForm() },
            { },
        )

        // A null manager makes the onResume safe call skip the ad.
        adManager = (applicationContext as Application).lifecycleHandler
    }

    override fun onDestroy() {
        super.onDestroy()
        navController.removeOnDestinationChangedListener(navListener)
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        appOpenAdBlocked = false
        // Stores the pause time in epoch milliseconds under the same key as the ad unit id used in
        // onResume; apply writes asynchronously.
        val currentTimestamp = Date().time
        preferences.sharedPreferences
            .edit()
            .putLong("AppOpenAd-P2", currentTimestamp)
            .apply()
    }

    override fun onResume() {
        super.onResume()

        if (wasPaused && !appOpenAdBlocked) {
            wasPaused = false
            appOpenAdBlocked = false
            // The ad is requested one second after resume on the main thread, with a 120000 ms
            // (two-minute) cooldown; load failure and dismissal are ignored.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1000)
                adManager?.showAppOpenAd(
                    activity = this@MainActivity,
                    adUnitId = "AppOpenAd-P2",
                    cooldownMillis = 120000,
                    onLoadFailed = {},
                    onAdDismissed = {}
                )
            }
        }

        // On every resume, the block flag is cleared again after five seconds, whether or not an
        // ad was scheduled; lifecycleScope cancels this if the activity is destroyed first.
        lifecycleScope.launch {
            delay(5000)
            appOpenAdBlocked = false
        }
    }

    override fun getAdConfig(): BaseViewModel? = null
    override fun onAdDismissed() = Unit
}
