/*
 * Coroutine block that reads the offered languages from the settings repository and posts them to
 * the view model's languages LiveData. create makes a fresh instance for each launch and invoke
 * starts it with Unit; the block never suspends, so one call to invokeSuspend finishes it.
 */
package com.braritia.dvr.viewmodel.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Loads the offered languages into the view model's languages. */
public final class LoadLanguagesBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;

    public LoadLanguagesBlock(SettingsViewModel viewModel, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadLanguagesBlock(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit is the resume value, since the block needs no input.
        return ((LoadLanguagesBlock) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // postValue works from any thread and hands the list to observers on the main thread, so
        // this block need not run there.
        viewModel.languages.postValue(viewModel.repository.getLanguages());
        return Unit.INSTANCE;
    }
}
