/*
 * Shows the splash layout, schedules a daily background worker on first run, then after two
 * seconds hands off to the app-open ad manager. Its setup callback loads an ad; its completion
 * callback hides the progress views and, two seconds later, opens the main screen and finishes
 * this one. onResume relies on the binding and preferences built in onCreate.
 */
package com.braritia.dvr.view.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.braritia.dvr.Application
import com.braritia.dvr.R
import com.braritia.dvr.aide.workers.PeriodicWorker
import com.braritia.dvr.view.main.MainActivity
import base.BaseActivity
import base.OnAdFailedListener
import base.OnAdLoadedListener
import views.hide
import ads.AppOpenAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseViewModel
import bindings.ActivitySplashBinding
import preferences.AppPreferences
import java.util.concurrent.TimeUnit

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Taken from the application object inside the coroutine, so it stays null until the
     * two-second delay has elapsed.
     */
    private var appOpenAdManager: AppOpenAdManager? = null
    lateinit var preferences: AppPreferences
    private lateinit var binding: ActivitySplashBinding
    override fun getAdConfig(): BaseViewModel? = null
    override fun onSetupComplete() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        preferences = AppPreferences(this)

    }

    override fun onResume() {
        super.onResume()
        // The presence of the "notification" key marks that the worker was already scheduled; on
        // later resumes this block is skipped.
        if (!preferences.sharedPreferences.contains(
                "notification"
            )
        ) {
            preferences.sharedPreferences.edit()
                .putBoolean("notification", true).apply()
            val periodicWorkRequest =
                PeriodicWorkRequestBuilder<PeriodicWorker>(1, TimeUnit.DAYS)
                    .addTag("PeriodicWorker").build()
            WorkManager.getInstance(applicationContext).enqueue(periodicWorkRequest)
        }
        // Runs on each resume, so returning to this screen starts the delay and setup again.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2_000)
            appOpenAdManager = (applicationContext as Application).lifecycleHandler
            appOpenAdManager?.setup(
                onMobileAdsInitialized = {
                    appOpenAdManager?.loadAd(
                        this@SplashActivity,
                        "AppOpenAd-P1",
                        15_000,
                        OnAdLoadedListener(this@SplashActivity),
                        OnAdFailedListener(this@SplashActivity)
                    )
                },
                onCompletion = {
                    hideSplashViews()
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        {
                            // Fires two seconds after the splash views are hidden, on the main
                            // thread.
                            startDashboard()
                        },
                        2000
                    )
                })
        }
    }


    private fun startDashboard() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    private fun hideSplashViews() {
        binding.tvActionAd.hide()
        binding.progressBar.hide()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
