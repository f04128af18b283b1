/*
 * Robolectric tests of app start: the ads initialiser singleton that queues and notifies
 * listeners, the preference flags that decide which thread runs ads set-up, and the splash's
 * timing, worker scheduling and hand-off to MainActivity. Set-up may finish on another thread, so
 * completion is observed by counting log lines by tag and prefix, and notified polls those counts.
 * The tests write the singleton's initialized and initializing fields directly to force each
 * branch of runInit.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.splash.SplashActivity;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.pr;

import adsclient.MobileAdsInitializer;
import preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** App start and the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = (Application) AppRun.context();
    private final MobileAdsInitializer ads = MobileAdsInitializer.getInstance();

    /**
     * ShadowLog keeps every entry made during the test, so within one test these counts only grow.
     */
    private static long count(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    /** Listeners told that the ads SDK is set up, waiting up to 5 s for at least n. */
    private static long notified(int n) throws InterruptedException {
        // 500 polls of 10 ms make the 5 s limit; the loop stops as soon as n is reached, and the
        // returned count may be above n.
        for (int i = 0; i < 500 && count("Application", "Mobile ads initialised") < n; i++) {
            Thread.sleep(10);
        }
        return count("Application", "Mobile ads initialised");
    }

    private void runInit() {
        // Runs one set-up request by calling the application's inner task directly, with null for
        // both arguments.
        app.new AdsInitTask(null).invoke(null, null);
    }

    @Test
    public void appStartSetsUpAdsOnceAndCreatesTheAdManager() throws Exception {
        // Robolectric creates the Application before the test body runs, so its start-up work has
        // already begun.
        assertNotNull(app.lifecycleHandler);
        assertEquals(1, notified(1));
        assertTrue(ads.initialized);
        runInit(); // a caller after completion is notified at once
        assertEquals(2, notified(2));
        // Faking a set-up in progress makes the next call queue its listener instead of running.
        ads.initialized = false;
        ads.initializing = true;
        runInit(); // a caller during set-up only queues its listener
        assertEquals(1, ads.listeners.size());
        assertFalse(ads.listeners.get(0).completed);
        // With initializing cleared and initialized still false, this call runs set-up itself; the
        // total of 4 is the 2 earlier notices plus the queued listener plus this caller.
        ads.initializing = false;
        runInit(); // set-up on the calling thread notifies every queued listener
        assertTrue(ads.initialized);
        assertTrue(ads.listeners.isEmpty());
        assertEquals(4, count("Application", "Mobile ads initialised"));
    }

    @Test
    public void poolFlagsChooseWhereSetUpRuns() throws Exception {
        // Waits for app start's own set-up, so its log line cannot land in the counts that follow.
        notified(1);
        SharedPreferences flags = app.getSharedPreferences("mobile_ads_flags", 0);
        // Writes the three flags named by these keys into the mobile_ads_flags file; commit writes
        // them before runInit reads them.
        flags.edit().putBoolean(dq.ja, true).putBoolean(pr.a.key, true).putBoolean(pr.b.key, true).commit();
        ads.initialized = false;
        runInit(); // the background pool wins, without the main looper
        assertEquals(2, notified(2));
        // Once this one flag is cleared, initialized stays false until AppRun.idle lets the main
        // looper run the posted set-up.
        flags.edit().putBoolean(pr.a.key, false).commit();
        ads.initialized = false;
        runInit(); // the foreground pool runs it on the main thread
        assertFalse(ads.initialized);
        AppRun.idle(0);
        assertTrue(ads.initialized);
        assertEquals(3, notified(3));
    }

    @Test
    public void splashEnqueuesTheWorkerOnceThenOpensMain() throws Exception {
        // The test WorkManager runs in-process without a real scheduler, so the tag query below
        // returns at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        View progress = splash.findViewById(R.id.progress_bar);
        // Pausing and resuming runs onResume a second time; finding a single worker afterwards
        // shows the second pass adds no duplicate.
        controller.pause().resume();
        assertTrue(new AppPreferences(app).sharedPreferences.getBoolean("notification", false));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("PeriodicWorker").get().size());

        // In virtual time the progress bar is still visible at 1999 ms and gone at exactly 2000
        // ms, which pins the splash delay.
        AppRun.idle(1_999);
        assertEquals(View.VISIBLE, progress.getVisibility());
        AppRun.idle(1);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_action_ad).getVisibility());
        // No app-open ad loads under Robolectric, so the splash logs this message, keeps the ad
        // label hidden and starts nothing until another 2000 ms pass.
        assertTrue(count(splash.getLocalClassName(), "AppOpenAd-P1 not loaded") > 0);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppRun.idle(2_000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
