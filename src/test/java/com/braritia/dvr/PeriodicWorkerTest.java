/*
 * Checks the daily PeriodicWorker that SplashActivity enqueues under the tag "PeriodicWorker".
 * Before each test, WorkManager is put into test mode and the splash is set up, so the periodic
 * request exists. Tests either let the test driver fire the period or run a standalone worker
 * through run(), then read notification id 1 or the state of the enqueued work.
 */
package com.braritia.dvr;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braritia.dvr.aide.workers.PeriodicWorker;
import com.braritia.dvr.view.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNotificationManager;

/** The daily worker the splash enqueues on first run. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicWorkerTest {
    private final Context context = AppRun.context();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void firstRun() {
        // This must come before the splash so that its enqueue goes to the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private WorkInfo dailyWork() throws Exception {
        // Blocks on the query's future and takes the first work with the tag, which is the one the
        // splash enqueued.
        return WorkManager.getInstance(context).getWorkInfosByTag("PeriodicWorker").get().get(0);
    }

    private ListenableWorker.Result run() throws Exception {
        // Cleared so that the notification read afterwards comes from this run.
        manager.cancelAll();
        // Builds a worker outside the enqueued request and waits on the future from startWork.
        return TestListenableWorkerBuilder.from(context, PeriodicWorker.class).build().startWork().get();
    }

    private void assertNotified(String title, String text) {
        Notification notification = notifications.getNotification(1);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private void assertGeneric() throws Exception {
        assertEquals(ListenableWorker.Result.success(), run());
        assertNotified(context.getString(R.string.notification_title), context.getString(R.string.notification_text));
    }

    @Test
    public void dailyWorkNotifiesOfDuplicatesAndTheSpaceTheyTake() throws Exception {
        shadowOf((Application) context).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Three of the four videos share the 12-byte content; keeping one copy leaves 2
        // duplicates, and 2 × 12 gives the 24 bytes in the text.
        AppRun.putVideos("twelve bytes", "other", "twelve bytes", "twelve bytes");
        // Marks the period as elapsed so the enqueued work runs; the test then waits for its
        // notification.
        WorkManagerTestInitHelper.getTestDriver(context).setPeriodDelayMet(dailyWork().getId());
        AppRun.until(() -> notifications.getNotification(1) != null);

        assertNotified("2 " + context.getString(R.string.duplicate_videos_found),
                context.getString(R.string.scan_n_save, Formatter.formatFileSize(context, 24)));
        Notification notification = notifications.getNotification(1);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // Tapping the notification opens the splash.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationsOffCancelTheDailyWorkAndFail() throws Exception {
        // The notification switch lives in preferences named after the app name string.
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("notification", false).commit();
        // With notifications off, the worker fails and cancels its own periodic work.
        assertEquals(ListenableWorker.Result.failure(), run());
        assertEquals(WorkInfo.State.CANCELLED, dailyWork().getState());
    }

    @Test
    public void genericNotificationWithoutStoragePermissionWithoutDuplicatesOrOnError() throws Exception {
        // Without storage permission, even two identical videos give the generic notification.
        Uri[] videos = AppRun.putVideos("same", "same");
        assertGeneric();

        shadowOf((Application) context).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // With permission granted but one copy deleted, there are no duplicates, so the text is
        // generic again.
        context.getContentResolver().delete(videos[1], null, null);
        assertGeneric();

        // A closed media store makes the scan throw.
        ShadowContentResolver.getProvider(videos[0]).shutdown();
        // Even when the scan throws, the worker succeeds with the generic notification.
        assertGeneric();
    }
}
