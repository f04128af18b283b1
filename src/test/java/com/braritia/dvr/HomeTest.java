/*
 * Robolectric tests of the home screen's runtime permission flow. MainActivity asks for
 * notifications at start unless they are granted. The scan button asks for
 * READ_MEDIA_VISUAL_USER_SELECTED and READ_MEDIA_VIDEO unless media access is held, and otherwise
 * opens the scanning destination with type videos and hides the bottom navigation. A denial shows
 * a dialog: its positive button opens the app's settings page for a result, its negative button
 * dismisses with a toast, and coming back from settings without the permission toasts as well. The
 * helpers grant through the shadow application and feed results straight to
 * onRequestPermissionsResult.
 */
package com.braritia.dvr;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavBackStackEntry;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.main.MainFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's permission requests and its scan button. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Idles after each click, so the work the click posts, such as navigation or dialogs, has run
     * before the test checks it.
     */
    private static void tap(View view) {
        view.performClick();
        AppRun.idle(0);
    }

    private static View scanButton(MainActivity main) {
        return ((MainFragment) AppRun.current(main)).binding.permissionButton;
    }

    /** The user answers the latest permission request; granting gives the app the permissions. */
    private static void answer(MainActivity main, boolean grant) {
        // Robolectric records permission requests without showing a system dialog; this reads the
        // latest one.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (grant) {
            // Granting on the shadow application first makes the app's later permission checks
            // agree with the results passed below.
            shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, grant ? 0 : -1);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppRun.idle(0);
    }

    /** Taps a button of the dialog shown now, after checking its message. */
    private static void answerDialog(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message view is found through the framework id android.R.id.message.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(button));
    }

    /** The app's settings page was opened for a result; the user comes back from it. */
    private static void backFromSettings(MainActivity main) {
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.braritia.dvr", started.intent.getDataString());
        // RESULT_CANCELED stands for the user leaving settings with back; the permission is still
        // missing, which brings the toast.
        shadowOf(main).callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        AppRun.idle(0);
    }

    @Test
    public void asksForNotificationsAndScanOpensScanningForVideos() {
        // On API 34+ access to selected media is enough.
        shadowOf((Application) AppRun.context()).grantPermissions(READ_MEDIA_VISUAL_USER_SELECTED);
        // Media access is already held, so the only request made at start is for notifications.
        MainActivity main = AppRun.startMain().get();
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // The scan opens at once, with no media request.
        tap(scanButton(main));
        NavBackStackEntry entry = AppRun.nav(main).getCurrentBackStackEntry();
        assertEquals(R.id.dest_scanning, entry.getDestination().getId());
        assertEquals("videos", entry.getArguments().getString("type"));
        assertEquals(View.GONE, main.binding.bottomNavigation.getVisibility());
    }

    @Test
    public void deniedNotificationsOfferSettingsAndToastWhenStillOff() {
        MainActivity main = AppRun.startMain().get();
        // Denies the notification request made at start, which brings up the explanation dialog.
        answer(main, false);
        answerDialog(main.getString(R.string.n_p_message), DialogInterface.BUTTON_POSITIVE);
        backFromSettings(main);
        assertEquals(main.getString(R.string.n_p_not_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAsksForMediaAccessAndGrantingOpensScanning() {
        shadowOf((Application) AppRun.context()).grantPermissions(POST_NOTIFICATIONS);
        MainActivity main = AppRun.startMain().get();
        // With notifications granted beforehand, start makes no request at all.
        assertNull(shadowOf(main).getLastRequestedPermission());
        tap(scanButton(main));
        // Both media permissions are asked for together, the user-selected one first.
        assertArrayEquals(new String[] {READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_VIDEO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        answer(main, true);
        assertEquals(R.id.dest_scanning, AppRun.nav(main).getCurrentDestination().getId());
    }

    @Test
    public void deniedMediaAccessToastsOnDismissAndAfterSettingsWithoutIt() {
        shadowOf((Application) AppRun.context()).grantPermissions(POST_NOTIFICATIONS);
        MainActivity main = AppRun.startMain().get();
        String message = main.getString(R.string.p_p_message);
        tap(scanButton(main));
        answer(main, false);
        answerDialog(message, DialogInterface.BUTTON_NEGATIVE);
        // Dismissing with the negative button toasts the same message the dialog showed.
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        // Reset, so the next check sees only the toast that comes after settings.
        ShadowToast.reset();
        tap(scanButton(main));
        answer(main, false);
        answerDialog(message, DialogInterface.BUTTON_POSITIVE);
        backFromSettings(main);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Without media access the app stays on the home destination.
        assertEquals(R.id.dest_main, AppRun.nav(main).getCurrentDestination().getId());
    }
}
