package previewui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the preview once its interstitial is gone (or none was shown). */
public final class AdDismissedCallback implements Function0<Unit> {
    public final Activity activity;

    public AdDismissedCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
