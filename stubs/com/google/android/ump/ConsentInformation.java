// Stand-in for the UMP consent SDK's consent information: status in SharedPreferences, 2 (required) until a form is dismissed, then 3 (obtained).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import consent.FormError;

public final class ConsentInformation {
    public final Object lock = new Object();
    public boolean updated;
    public final Context context;
    public final Storage storage;

    public ConsentInformation(Context context) {
        this.context = context;
        this.storage = new Storage(context);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Succeeds at once with no network request and never calls the failure listener; the UMP
        // SDK fetches consent status from a server.
        if (!storage.preferences.contains("consent_status")) {
            storage.preferences.edit().putInt("consent_status", 2).apply();
        }
        synchronized (lock) {
            updated = true;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public static final class Storage {
        public final SharedPreferences preferences;

        Storage(Context context) {
            preferences = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
