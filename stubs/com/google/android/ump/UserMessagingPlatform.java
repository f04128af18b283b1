// Stand-in for the UMP consent SDK's entry point (not served here).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import consent.ConsentForm;
import consent.FormError;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    /** One consent information per application. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        if (information == null || information.context != application) {
            information = new ConsentInformation(application);
        }
        return information;
    }

    /** Builds a form once the consent information is updated; otherwise reports error 1. */
    public static void loadConsentForm(Activity activity, ConsentFormLoadListener onLoaded, ConsentFormLoadFailureListener onFailed) {
        ConsentInformation information = getConsentInformation(activity);
        boolean updated;
        synchronized (information.lock) {
            updated = information.updated;
        }
        if (!updated) {
            onFailed.onConsentFormLoadFailure(new FormError("Consent information is not updated.", 1));
            return;
        }
        onLoaded.showConsentForm(new ConsentForm(activity, information));
    }
}
