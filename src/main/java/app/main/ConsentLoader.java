/*
 * When run, casts the captured activity to MainActivity and calls loadConsentForm once, without
 * suspending. The cast throws ClassCastException for any other activity. create copies the
 * captured activity and fragment into a new instance for each launch, and invoke runs that copy's
 * invokeSuspend directly with Unit.
 */
package app.main;

import androidx.fragment.app.FragmentActivity;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.main.MainFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine block started by MainFragment on its view's lifecycle scope: MainActivity loads the consent form. */
public final class ConsentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final MainFragment fragment;

    public ConsentLoader(FragmentActivity activity, MainFragment fragment, Continuation<? super ConsentLoader> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A result carrying a failure is rethrown here, before any work is done.
        ResultKt.throwOnFailure(result);
        ((MainActivity) activity).loadConsentForm();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConsentLoader(activity, fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConsentLoader) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
