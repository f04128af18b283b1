// Stand-in for the Google Mobile Ads SDK's set-up task run on its background pool.
package adsclient;

import android.content.Context;

public class BackgroundInitTask implements Runnable {
    public final MobileAdsInitializer initializer;
    public final Context context;

    public BackgroundInitTask(MobileAdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.initOnCallingThread(context);
    }
}
