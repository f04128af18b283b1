package app;

import android.util.Log;

/** The app's listener for the ads SDK initialisation: records that it completed. */
public final class InitListener {
    public volatile boolean completed;

    public void onInitializationComplete() {
        completed = true;
        Log.d("Application", "Mobile ads initialised");
    }
}
