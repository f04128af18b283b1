// Stand-in for the Google Mobile Ads banner view (never shows an ad here).
package ads;

import android.content.Context;
import android.view.View;

public final class BannerAdView extends View {
    public BannerAdView(Context context) {
        super(context);
    }
}
