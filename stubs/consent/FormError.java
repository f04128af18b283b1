// Stand-in for the UMP consent SDK's form error (one class for its internal and public error).
package consent;

import android.util.Log;

public final class FormError {
    public final String message;
    public final int errorCode;

    public FormError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    /** Reports the error to the app's log and hands it on as the public error. */
    public FormError toPublicError() {
        Log.w("UserMessagingPlatform", "FormError " + errorCode + ": " + message);
        return this;
    }
}
