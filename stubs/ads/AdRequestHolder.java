// Stand-in for the Google Mobile Ads request holder: keeps the activity an ad is requested for.
package ads;

import android.app.Activity;

public final class AdRequestHolder {
    public final Activity activity;

    public AdRequestHolder(Activity activity) {
        this.activity = activity;
    }
}
