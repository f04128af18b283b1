// Stand-in for the UMP consent SDK's form-loaded listener.
package com.google.android.ump;

import consent.ConsentForm;

public interface ConsentFormLoadListener {
    void showConsentForm(ConsentForm consentForm);
}
