package app.main;

import android.util.Log;

import com.google.android.ump.ConsentFormLoadFailureListener;

import consent.FormError;

/** Load failure listener for the consent form: the failure is only logged. */
public final class ConsentFormResult implements ConsentFormLoadFailureListener {
    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        Log.w("MainActivity", "Consent form failed to load (" + error.errorCode + "): " + error.message);
    }
}
