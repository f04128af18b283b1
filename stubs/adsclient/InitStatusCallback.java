// Stand-in for the Google Mobile Ads SDK's initialisation status callback: marks the initializer done and notifies.
package adsclient;

public final class InitStatusCallback {
    public final MobileAdsInitializer initializer;

    public InitStatusCallback(MobileAdsInitializer initializer) {
        this.initializer = initializer;
    }

    public void onInitializationComplete() {
        synchronized (initializer.lock) {
            initializer.initializing = false;
            initializer.initialized = true;
        }
        initializer.notifyListeners();
    }
}
