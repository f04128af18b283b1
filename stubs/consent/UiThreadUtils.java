// Stand-in for the UMP consent SDK's main-thread handler.
package consent;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
