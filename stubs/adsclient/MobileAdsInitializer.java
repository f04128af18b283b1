// Stand-in for the Google Mobile Ads SDK initializer (not served here): queues listeners, initialises once.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nz;

import java.util.ArrayList;
import java.util.List;

import app.InitListener;

public final class MobileAdsInitializer {
    private static final MobileAdsInitializer instance = new MobileAdsInitializer();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitListener> listeners = new ArrayList<>();
    public final Service service = new Service();
    public final MobileAdsConfig settings = MobileAdsConfig.instance;
    public Context context;

    public static MobileAdsInitializer getInstance() {
        return instance;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The setup itself: the service reports completion through its status callback. */
    public void initOnCallingThread(Context context) {
        // Completion is reported at once with no adapter started, whereas the Mobile Ads SDK sets
        // up its adapters first.
        initContext(context);
        service.callback.onInitializationComplete();
    }

    /** Hands every queued listener the completion, once. */
    public void notifyListeners() {
        List<InitListener> queued;
        synchronized (lock) {
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : queued) {
            listener.onInitializationComplete();
        }
    }

    public static final class Service {
        public InitStatusCallback callback;
        public final List<nz> adapters = new ArrayList<>();

        public void setStatusCallback(InitStatusCallback callback) throws RemoteException {
            this.callback = callback;
        }

        public void register(nz adapter) throws RemoteException {
            adapters.add(adapter);
        }
    }
}
