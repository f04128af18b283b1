/*
 * Wraps one call to a suspend function as a coroutine block that can be launched: invokeSuspend
 * uses label to tell the first run from the resume after a suspension, and create makes a fresh
 * instance for each launch.
 */
package languagesui;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Runs the suspend fun LanguagesInterstitialCoroutine(activity) as a launchable coroutine block. */
public final class LanguagesInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    /**
     * Where the block is in its run: 0 before the call, 1 after it.
     */
    private int label;

    public LanguagesInterstitialCoroutine(FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance, so label starts at 0 again.
        return (Continuation<Unit>) (Continuation) new LanguagesInterstitialCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LanguagesInterstitialCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // On the first run label goes from 0 to 1 and the call is made; when the coroutine is
        // resumed later the call is skipped and Unit is returned.
        if (label++ == 0) {
            // This instance is passed as the continuation, so the suspend function resumes it when
            // it finishes.
            Object state = LanguagesInterstitialCoroutineKt.LanguagesInterstitialCoroutine(activity, this);
            // Returning the suspend marker tells the caller this block has paused and will be
            // resumed.
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return state;
        }
        return Unit.INSTANCE;
    }
}
