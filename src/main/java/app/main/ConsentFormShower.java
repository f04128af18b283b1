/*
 * Shows a loaded consent form in a full-screen translucent dialog, but only when consent
 * information has been updated and its stored status is 2. Each form can be shown once: a flag is
 * set atomically, and a repeated call or an activity without a window produces a FormError
 * instead. Both failure paths convert the error and run the dismiss callback, which loads the form
 * again. On success the dismiss callback is stored on the form, so a later dismissal reaches the
 * activity.
 */
package app.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.braritia.dvr.view.main.MainActivity;
import com.google.android.gms.internal.ads.ly;

import consent.ConsentForm;
import com.google.android.ump.ConsentInformation;
import consent.ConsentLifecycleCallbacks;
import consent.ConsentWebView;
import consent.ConsentWebViewClient;
import consent.FormError;
import consent.UiThreadUtils;
import com.google.android.ump.ConsentFormLoadListener;

public final class ConsentFormShower implements ConsentFormLoadListener {

    public final MainActivity activity;

    public ConsentFormShower(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showConsentForm(ConsentForm consentForm) {
        ConsentInformation consentInformation = activity.consentInformation;
        boolean updated;
        // Only the updated flag is read under the lock; the status is read afterwards, outside it.
        synchronized (consentInformation.lock) {
            updated = consentInformation.updated;
        }
        // Status 2 means consent is required
        if ((!updated ? 0 : consentInformation.storage.preferences.getInt("consent_status", 0)) == 2) {
            // Reached only when the status is 2; before the first update the status counts as 0,
            // so nothing is shown.
            ConsentDismissCallback dismissCallback = new ConsentDismissCallback(this.activity);
            Handler mainHandler = UiThreadUtils.mainHandler;
            // Off the main thread this throws instead of producing a FormError, before any form
            // state changes.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            FormError error;
            // compareAndSet lets only the first call proceed; the message depends on whether
            // privacy options are loading.
            if (!consentForm.showInvoked.compareAndSet(false, true)) {
                error = new FormError(consentForm.loadingPrivacyOptions
                        ? "Privacy options form is being loading. Please try again later."
                        : "ConsentForm#show can only be invoked once.", 3);
            } else {
                ConsentWebView webView = consentForm.webView;
                ConsentWebViewClient client = webView.client;
                ly clientTask = new ly(5, client);
                webView.handler.post(clientTask);
                ConsentLifecycleCallbacks callbacks = new ConsentLifecycleCallbacks(consentForm, activity);
                // The lifecycle callbacks are registered on the application and also kept on the
                // form, and the activity is recorded before the dialog exists.
                consentForm.application.registerActivityLifecycleCallbacks(callbacks);
                consentForm.lifecycleCallbacks.set(callbacks);
                consentForm.activityHolder.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.webView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    // Stored before show so a dismissal of the visible dialog reaches the
                    // activity.
                    consentForm.dismissListener.set(dismissCallback);
                    dialog.show();
                    consentForm.dialog = dialog;
                    consentForm.webView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                error = new FormError("Activity with null windows is passed in.", 3);
            }
            // Both error cases end here and run the dismiss callback, which loads the form again.
            error.toPublicError();
            dismissCallback.onConsentDismissed();
        }

    }
}
