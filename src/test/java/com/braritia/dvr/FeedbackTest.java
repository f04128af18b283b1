/*
 * Robolectric tests of the feedback tab, reached through the bottom navigation. tap clicks a row a
 * given number of times and returns its shown value, which shows how rows cycle: the type row
 * repeats every three taps, and the rating starts unset, counts 1 to 5 and wraps. Sending needs
 * non-blank text and an activity that handles mailto; the tests register a fake mail app with the
 * shadow package manager and read the composed intent back.
 */
package com.braritia.dvr;

import static com.braritia.dvr.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.braritia.dvr.view.feedback.FeedbackFragment;
import com.braritia.dvr.view.main.MainActivity;

import bindings.FragmentFeedbackBinding;
import bindings.ItemFeedbackBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private MainActivity main;

    private FragmentFeedbackBinding open() {
        main = startMain().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.dest_feedback);
        idle(0);
        // Drops any activity starts made while opening, so getNextStartedActivity later sees only
        // the mail intent.
        shadowOf(main).clearNextStartedActivities();
        return ((FeedbackFragment) current(main)).binding;
    }

    private static String tap(ItemFeedbackBinding row, int times) {
        for (int i = 0; i < times; i++) row.itemLayout.performClick();
        return row.tvValue.getText().toString();
    }

    @Test
    public void choicesAndTextGoToTheMailApp() {
        FragmentFeedbackBinding b = open();
        assertEquals("Suggestion", tap(b.secondOption, 1));
        // Three more taps bring the type back to Suggestion, so it cycles through three choices.
        assertEquals("Suggestion", tap(b.secondOption, 3));
        assertEquals("Duplicates not found", tap(b.thirdOption, 1));
        assertEquals("2 / 5", tap(b.fourthOption, 2));
        // Two taps from unset give 2 / 5; four more go 3, 4, 5 and wrap to 1.
        assertEquals("1 / 5", tap(b.fourthOption, 4));

        // firstOption acts as the send button; with empty text it sets an error on the input and
        // does not send.
        tap(b.firstOption, 1);
        assertEquals("Please write your feedback", b.feedbackInput.getError().toString());
        b.feedbackInput.setText("Great app");
        assertNull(b.feedbackInput.getError());

        // Without an activity for ACTION_SENDTO with a mailto scheme, sending only toasts, so a
        // fake mail app is registered here.
        ComponentName mail = new ComponentName("mail", "mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mail, filter);
        tap(b.firstOption, 1);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());
        // The body lists type, reason and rating, then a blank line, then the user's text.
        assertEquals("Type: Suggestion\nReason: Duplicates not found\nRating: 1\n\nGreat app",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        b.backButton.performClick();
        idle(0);
        assertEquals(R.id.dest_main, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void blankTextOrNoMailAppKeepsFeedbackInTheApp() {
        FragmentFeedbackBinding b = open();
        // Whitespace-only text counts as empty.
        b.feedbackInput.setText("   ");
        tap(b.firstOption, 1);
        assertEquals("Please write your feedback", b.feedbackInput.getError().toString());
        // Emptying the text leaves the error set; only non-empty text clears it.
        b.feedbackInput.setText("");
        assertNotNull(b.feedbackInput.getError());

        b.feedbackInput.setText("Slow");
        tap(b.firstOption, 1);
        // Nothing handles mailto in this test, so no activity starts and a toast reports it.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choicesStayShownAfterLeavingTheTab() {
        FragmentFeedbackBinding b = open();
        tap(b.secondOption, 2);
        tap(b.thirdOption, 1);
        tap(b.fourthOption, 3);
        main.binding.bottomNavigation.setSelectedItemId(R.id.dest_main);
        idle(0);
        main.binding.bottomNavigation.setSelectedItemId(R.id.dest_feedback);
        // Returning gives a new binding, which is read again; the values shown must match those
        // chosen before leaving.
        idle(100);
        b = ((FeedbackFragment) current(main)).binding;
        assertEquals("Problem", b.secondOption.tvValue.getText().toString());
        assertEquals("Duplicates not found", b.thirdOption.tvValue.getText().toString());
        assertEquals("3 / 5", b.fourthOption.tvValue.getText().toString());
    }
}
