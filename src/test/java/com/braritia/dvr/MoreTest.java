/*
 * Opens the More tab of MainActivity, clicks its rows and its marketplace app entry, and reads
 * back the intent each click starts. open() reuses one MainActivity per test, reselects the tab,
 * clears earlier started intents and waits until the eighth row is bound; click() then extracts
 * either a view address or a shared text from the intent. The second test registers a browser for
 * http to show that store links use the market scheme first and the web address once only the
 * browser resolves.
 */
package com.braritia.dvr;

import static com.braritia.dvr.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.view.main.MainActivity;

import app.more.MoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more tab. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    private MainActivity main;

    private RecyclerView open() {
        if (main == null) main = startMain().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.dest_more);
        idle(0);
        // Clearing here means getNextStartedActivity in click sees only the intent from that
        // click.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView list = current(main).getView().findViewById(R.id.recycler_view);
        // Position 7 is the last of eight rows, so waiting for it means every row is laid out.
        until(() -> list.findViewHolderForAdapterPosition(7) != null);
        return list;
    }

    /** Clicks a row (a marketplace app when row < 0) and returns the address of what it opened. */
    private String click(int row) {
        if (row < 0) ((ViewGroup) current(main).getView().findViewById(R.id.marketplace_apps)).getChildAt(0).performClick();
        else clickRow(open(), row);
        Intent started = shadowOf(main).getNextStartedActivity();
        // An ACTION_VIEW intent gives its data address. Any other action is read as a chooser
        // whose wrapped intent carries the shared text. When nothing was started, the result is
        // null.
        return started == null ? null : started.getAction().equals(Intent.ACTION_VIEW) ? started.getDataString()
                : started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void moreRowsOpenTabsAndLinks() {
        RecyclerView list = open();
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 2 holds an ad rather than a link.
        assertTrue(list.findViewHolderForAdapterPosition(2) instanceof MoreAdapter.AdViewHolder);
        View version = list.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("1.0", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        // The version row starts nothing.
        assertNull(click(7));
        assertEquals("https://example.com/privacy-policy", click(3));
        assertEquals("Find duplicate videos with " + main.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=com.braritia.dvr", click(4));

        // Row 1 navigates to feedback; row 0, after reopening More, navigates to settings, and the
        // bar's selection follows the navigation.
        clickRow(list, 1);
        assertEquals(R.id.dest_feedback, nav(main).getCurrentDestination().getId());
        clickRow(open(), 0);
        assertEquals(R.id.dest_settings, nav(main).getCurrentDestination().getId());
        assertEquals(R.id.dest_settings, main.binding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void storePagesOpenInTheMarketElseOnTheWeb() {
        open();
        TextView app = (TextView) ((ViewGroup) current(main).getView().findViewById(R.id.marketplace_apps)).getChildAt(0);
        assertEquals("Duplicate Video Remover", app.getText().toString());
        assertEquals("market://details?id=com.braritia.dvr", click(-1));
        assertEquals("market://details?id=com.braritia.dvr", click(5));
        assertEquals("market://search?q=pub:Sample Studio", click(6));

        // From here a started intent must resolve to a known activity; only the http browser added
        // below does, so each store link comes back in its http form.
        shadowOf((Application) context()).checkActivities(true);
        ComponentName browser = new ComponentName("web", "web.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("http://play.google.com/store/apps/details?id=com.braritia.dvr", click(-1));
        assertEquals("http://play.google.com/store/apps/details?id=com.braritia.dvr", click(5));
        assertEquals("http://play.google.com/store/search?q=pub:Sample Studio", click(6));
    }
}
