package previewui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs when the preview's interstitial shows; playback was stopped before, so nothing is left to do. */
public final class AdShownCallback implements Function0<Unit> {
    public final Activity activity;

    public AdShownCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
