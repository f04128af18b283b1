// Stand-in for the UMP consent SDK's form-dismissed listener.
package com.google.android.ump;

public interface ConsentDismissListener {
    void onConsentDismissed();
}
