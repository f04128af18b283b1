// Stand-in for the Google Mobile Ads SDK's set-up task run on its foreground pool: the same set-up,
// posted to the other pool.
package adsclient;

import android.content.Context;

public final class CallingThreadInitTask extends BackgroundInitTask {
    public CallingThreadInitTask(MobileAdsInitializer initializer, Context context) {
        super(initializer, context);
    }
}
