// Stand-in for the UMP consent SDK's form-load failure listener.
package com.google.android.ump;

import consent.FormError;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
}
