/*
 * Drives MainActivity started through AppRun: the bottom bar's four top destinations, how it hides
 * on a nested screen, the pause time stored for app-open ads, and the consent form the home screen
 * shows. Navigation and lifecycle steps are followed by AppRun.idle so posted work runs before the
 * asserts. The consent test depends on the order in which home's consent loader and the consent
 * info update run at startup.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;

import com.braritia.dvr.view.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Date;

import app.main.ConsentFormShower;
import consent.ConsentForm;
import consent.ConsentWebView;
import preferences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main window and the consent form. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    @Test
    public void bottomBarNavigatesTopDestinationsAndPauseTimeIsStored() {
        ActivityController<MainActivity> controller = AppRun.startMain();
        MainActivity main = controller.get();
        NavController nav = AppRun.nav(main);
        BottomNavigationView bar = main.binding.bottomNavigation;
        Menu menu = bar.getMenu();
        // The bar's menu items must match these four destinations, index by index.
        int[] top = {R.id.dest_main, R.id.dest_feedback, R.id.dest_more, R.id.dest_settings};
        for (int i = 0; i < top.length; i++) {
            assertEquals(top[i], menu.getItem(i).getItemId());
        }
        bar.setSelectedItemId(R.id.dest_settings);
        AppRun.idle(0);
        assertEquals(R.id.dest_settings, nav.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The languages screen is not a top destination, so the bar hides there; popping back
        // shows it again.
        nav.navigate(R.id.action_dest_settings_to_languagesFragment);
        AppRun.idle(0);
        assertEquals(View.GONE, bar.getVisibility());
        nav.popBackStack();
        AppRun.idle(0);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Idling a second past the first resume lets any delayed ad attempt run; none is logged.
        AppRun.idle(1_000); // the first resume after launch tries no app-open ad
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").isEmpty());
        // Reading the clock before the pause and again after the read lets the test check that the
        // stored time falls between them.
        long before = new Date().getTime();
        controller.pause();
        // Pausing writes the pause time under the key AppOpenAd-P2.
        long stored = new AppPreferences(main).sharedPreferences.getLong("AppOpenAd-P2", 0);
        assertTrue(stored >= before && stored <= new Date().getTime());
        // The resume after a pause is the one that tries an app-open ad after a second; the log
        // shows that no ad was filled.
        controller.resume(); // the app-open ad is tried after 1 s (stand-in: none)
        AppRun.idle(1_000);
        assertEquals("AppOpenAd-P2: No fill", ShadowLog.getLogsForTag("AppOpenAdManager").get(0).msg);
    }

    @Test
    public void consentFormShowsOnlyWhileRequiredAndReloadsAfterDismiss() {
        MainActivity main = AppRun.startMain().get();
        SharedPreferences ump = main.getSharedPreferences("ump_consent", 0);
        // The UMP preferences hold consent status 2 at startup.
        assertEquals(2, ump.getInt("consent_status", 0));
        // MainFragment's ConsentLoader runs inside setContentView, before the info update: its load fails
        assertEquals("Consent form failed to load (1): Consent information is not updated.",
                ShadowLog.getLogsForTag("MainActivity").get(0).msg);
        // One dialog has already been shown by startup.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AppRun.nav(main).navigate(R.id.dest_feedback);
        AppRun.idle(0);
        // Leaving home and returning recreates its view; by then the info is updated, so the
        // loader shows the form as the second dialog.
        AppRun.nav(main).popBackStack(); // home's view again: now its ConsentLoader shows a form
        AppRun.idle(0);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConsentWebView web = (ConsentWebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(dialog.isShowing());
        // The form's web view has been told that the message was presented.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("UMP_messagePresented"));

        ConsentForm form = web.client.form;
        // Dismissing hides the dialog and sets the stored status to 3; the reload that follows
        // shows nothing, so the count stays at 2.
        form.dismiss(); // consent obtained: the reloaded form is not shown
        assertFalse(dialog.isShowing());
        assertEquals(3, ump.getInt("consent_status", 0));
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // The status is set back to 2 so that the shower would show a form, but this instance was
        // already shown, so UMP logs error 3 and the reloaded form becomes the third dialog.
        ump.edit().putInt("consent_status", 2).commit();
        new ConsentFormShower(main).showConsentForm(form); // shown once already: error 3, then reload
        assertEquals("FormError 3: ConsentForm#show can only be invoked once.",
                ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        // With updated set to false the stored status is ignored, so a fresh form is not shown and
        // the count stays at 3.
        main.consentInformation.updated = false; // before an info update the stored status is ignored
        new ConsentFormShower(main).showConsentForm(new ConsentForm(main, main.consentInformation));
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
