/*
 * Asks the activity to load the consent form again whenever a consent form is dismissed or fails
 * to show.
 */
package app.main;

import com.braritia.dvr.view.main.MainActivity;

import com.google.android.ump.ConsentDismissListener;

public final class ConsentDismissCallback implements ConsentDismissListener {
    public final MainActivity activity;

    public ConsentDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentDismissed() {
        this.activity.loadConsentForm();
    }
}
