package previewui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ads.AdRequestHolder;

/** Told when the preview's preloaded ad is ready; the preview shows its ad only on back, so nothing runs now. */
public final class AdLoadListener implements Function0<Unit> {
    public final Activity activity;
    public final AdRequestHolder holder;

    public AdLoadListener(Activity activity, AdRequestHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
