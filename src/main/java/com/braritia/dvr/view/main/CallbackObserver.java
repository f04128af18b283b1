/*
 * Adapts a one-argument Kotlin function into a LiveData Observer. Each value forwarded to
 * onChanged is passed to the handler, and the handler's return value is ignored. Equality and hash
 * follow the wrapped handler.
 */
package com.braritia.dvr.view.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer, FunctionAdapter {

    /**
     * Always a ScanNavigationHandler, since that is the only type the constructor accepts.
     */
    public final Function1 handler;

    public CallbackObserver(ScanNavigationHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final void onChanged(Object p0) {
        this.handler.invoke(p0);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        // Any other observer that is also a FunctionAdapter counts as equal when its delegate
        // equals this one.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            FunctionAdapter adapter = (FunctionAdapter)other;
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), adapter.getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Matches equals, because both use only the delegate.
        return this.getFunctionDelegate().hashCode();
    }
}
