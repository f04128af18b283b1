// Stand-in for the UMP consent SDK's consent form: dismissing it stores consent as obtained (3).
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.google.android.ump.ConsentDismissListener;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentForm {
    public final AtomicBoolean showInvoked = new AtomicBoolean();
    public boolean loadingPrivacyOptions;
    public final Application application;
    public final ConsentInformation information;
    public final ConsentWebView webView;
    public final AtomicReference<ConsentLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<ConsentDismissListener> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentForm(Activity activity, ConsentInformation information) {
        this.application = activity.getApplication();
        this.information = information;
        this.webView = new ConsentWebView(activity, this);
    }

    /** The user closed the form: consent is obtained and the dismiss listener runs once. */
    public void dismiss() {
        release();
        information.storage.preferences.edit().putInt("consent_status", 3).apply();
        ConsentDismissListener listener = dismissListener.getAndSet(null);
        if (listener != null) {
            listener.onConsentDismissed();
        }
    }

    /** Closes the dialog and detaches from the activity without recording consent. */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ConsentLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        activityHolder.activity = null;
    }

    public static final class ActivityHolder {
        public Activity activity;
    }
}
