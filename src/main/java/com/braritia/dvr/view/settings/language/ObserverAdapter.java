package com.braritia.dvr.view.settings.language;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a LanguageListAction as a LiveData Observer and forwards each emitted value to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same action
 * compare equal.
 */
public final class ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverAdapter(LanguageListAction languageListAction) {
        this.function = languageListAction;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * An object that is both an Observer and a FunctionAdapter is equal when its delegate equals
     * this function. Anything else, null included, is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            areEqual = Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        } else {
            areEqual = false;
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
