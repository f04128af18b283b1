/*
 * Drives the app's main activity under Robolectric to the settings destination and checks its four
 * rows and what tapping them does. The notification row flips the stored "notification" flag and
 * cancels or re-enqueues the work tagged PeriodicWorker. The theme row opens a three-choice dialog
 * whose pick is stored as "theme" and recreates the activity in night mode. The language row opens
 * a languages list whose pick is stored as "language" and recreates the activity in that locale.
 * Each test begins with openSettings, which sets up the test WorkManager, starts the activity and
 * stores its controller in main for the other helpers; rows are read through list and row, which
 * wait with until before reading.
 */
package com.braritia.dvr;

import static com.braritia.dvr.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braritia.dvr.view.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings and languages screens, from the bottom bar's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by openSettings; the helpers read the activity through main.get() on each call because a
     * theme or language pick swaps it for a new instance.
     */
    private ActivityController<MainActivity> main;

    private RecyclerView openSettings() {
        // Must run before startMain, so the PeriodicWorker work the app enqueues at start lands in
        // the test WorkManager that work() later queries.
        WorkManagerTestInitHelper.initializeTestWorkManager(context());
        main = startMain();
        main.get().binding.bottomNavigation.setSelectedItemId(R.id.dest_settings);
        return list();
    }

    /** The shown screen's list once its rows are loaded. */
    private RecyclerView list() {
        idle(0);
        // Looked up afresh on each call, so after a recreation or navigation it returns the list
        // of the screen now shown, not a stale one.
        RecyclerView list = current(main.get()).getView().findViewById(R.id.recycler_view);
        // Waits for a non-empty adapter, not just any adapter, so the rows are loaded before a
        // test reads them.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once its row is laid out, so this waits rather than
        // dereferencing null on the next line.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int icon(RecyclerView list, int position) {
        // Compares the resource the icon was built from (e.g. R.drawable.ic_checked) through the
        // Robolectric shadow, rather than the drawable object.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.check_icon)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app writes, named by the app_name string, opened with mode
        // 0 (MODE_PRIVATE).
        return context().getSharedPreferences(context().getString(R.string.app_name), 0);
    }

    private static List<WorkInfo.State> work() throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        // After a cancel and re-enqueue this can list both the cancelled entry and the new one,
        // which the last notification check allows for.
        for (WorkInfo info : WorkManager.getInstance(context()).getWorkInfosByTag("PeriodicWorker").get()) {
            states.add(info.getState());
        }
        return states;
    }

    private ListView themeChoices(RecyclerView list) {
        // Row 1 is the theme row; its choices are read from the newest AlertDialog Robolectric has
        // recorded.
        clickRow(list, 1);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void settingsRowsAndNotificationsToggle() throws Exception {
        RecyclerView list = openSettings();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // One view type per row: 2 for notifications, 1 for both theme and language, 3 for the
        // fourth row.
        assertEquals(Arrays.asList(2, 1, 1, 3), Arrays.asList(adapter.getItemViewType(0),
                adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertEquals("On", text(list, 0, R.id.subtitle));
        assertEquals(R.drawable.ic_checked, icon(list, 0));
        assertEquals("System default", text(list, 1, R.id.subtitle));
        assertEquals("English", text(list, 2, R.id.subtitle));
        assertEquals(Arrays.asList(WorkInfo.State.ENQUEUED), work());

        clickRow(list, 0);
        // Default true, so this passes only if false was actually stored.
        assertFalse(prefs().getBoolean("notification", true));
        assertEquals("Off", text(list, 0, R.id.subtitle));
        assertEquals(R.drawable.ic_unchecked, icon(list, 0));
        // A single CANCELLED entry shows the toggle cancelled the existing work instead of adding
        // more.
        assertEquals(Arrays.asList(WorkInfo.State.CANCELLED), work());

        clickRow(list, 0);
        // Default false here, for the same reason reversed.
        assertTrue(prefs().getBoolean("notification", false));
        assertEquals("On", text(list, 0, R.id.subtitle));
        // contains, not equals, because the cancelled entry from the previous step may still be
        // listed beside the new one.
        assertTrue(work().contains(WorkInfo.State.ENQUEUED));
    }

    @Test
    public void themePickStoresModeAndRecreatesInIt() {
        RecyclerView list = openSettings();
        MainActivity before = main.get();
        ListView choices = themeChoices(list);
        assertEquals(3, choices.getCount());
        // With no theme stored, position 0 is checked, matching the "System default" subtitle.
        assertEquals(0, choices.getCheckedItemPosition());
        // Position 2 must store AppCompatDelegate.MODE_NIGHT_YES and give the recreated activity a
        // night uiMode.
        choices.performItemClick(null, 2, 2);
        idle(0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs().getInt("theme", 0));
        // A different instance from the one captured before the dialog shows the pick recreated
        // the activity.
        assertNotSame(before, main.get());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // list() again, because the earlier list belonged to the destroyed activity.
        assertEquals("Dark", text(list(), 1, R.id.subtitle));
    }

    @Test
    public void languagePickStoresItAndRecreatesInThatLocale() {
        clickRow(openSettings(), 2);
        // Row 2 leaves settings for the languages destination and hides the bottom bar.
        assertEquals(R.id.languagesFragment, nav(main.get()).getCurrentDestination().getId());
        assertEquals(View.GONE, main.get().binding.bottomNavigation.getVisibility());
        RecyclerView list = list();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Français", text(list, 1, R.id.tv_name));
        // Row 0 is the current language and shows checked; row 1, Français, shows unchecked.
        assertEquals(R.drawable.ic_checked, icon(list, 0));
        assertEquals(R.drawable.ic_unchecked, icon(list, 1));

        MainActivity before = main.get();
        clickRow(list, 1);
        // Stored right at the click; the recreation is only checked after idle(250).
        assertEquals("fr", prefs().getString("language", null));
        idle(250);
        assertNotSame(before, main.get());
        assertEquals("fr", main.get().getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The back button is looked up in the recreated activity's current fragment, so going back
        // still works after the locale change.
        current(main.get()).getView().findViewById(R.id.back_button).performClick();
        idle(0);
        assertEquals(R.id.dest_settings, nav(main.get()).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.get().binding.bottomNavigation.getVisibility());
        // Row 2 of the new settings list now shows the picked language.
        assertEquals("Français", text(list(), 2, R.id.subtitle));
    }

    @Test
    public void pickingTheCurrentThemeOrLanguageChangesNothing() {
        RecyclerView list = openSettings();
        MainActivity before = main.get();
        // Position 0 of the theme dialog and row 0 of the languages list are both the current
        // choice, so neither pick should store a key or recreate.
        themeChoices(list).performItemClick(null, 0, 0);
        clickRow(list, 2);
        clickRow(list(), 0);
        // A long idle gives any delayed recreation time to run before assertSame confirms none
        // happened.
        idle(1_000);
        assertSame(before, main.get());
        // contains, not a value check: picking the current choice must not even write the key.
        assertFalse(prefs().contains("theme"));
        assertFalse(prefs().contains("language"));
    }
}
