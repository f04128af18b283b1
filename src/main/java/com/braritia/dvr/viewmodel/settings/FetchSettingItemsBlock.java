/*
 * Coroutine block that has the settings repository load its rows; the repository's settingItems is
 * the same LiveData the view model exposes, so the result reaches observers without this block
 * posting it. create makes a fresh instance for each run and invoke starts it at once; the block
 * runs to completion without suspending.
 */
package com.braritia.dvr.viewmodel.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Loads the settings rows into the view model's settingItems. */
public final class FetchSettingItemsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;

    public FetchSettingItemsBlock(SettingsViewModel viewModel, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per start keeps each run tied to its own completion continuation.
        return (Continuation<Unit>) (Continuation) new FetchSettingItemsBlock(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit is passed as the resume value because this block takes no input.
        return ((FetchSettingItemsBlock) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        viewModel.repository.loadSettingItems();
        return Unit.INSTANCE;
    }
}
