/*
 * Turns the fragment supplier's result into a ViewModelStoreOwner. It runs once, inside
 * LazyKt.lazy, the first time any of the store, extras or factory suppliers needs the owner.
 */
package com.braritia.dvr.view.feedback;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackOwnerSupplier extends Lambda implements Function0 {

    public final Function0 fragmentSupplier;

    public FeedbackOwnerSupplier(FeedbackFragmentSupplier supplier) {
        super(0);
        this.fragmentSupplier = supplier;
    }

    @Override
    public Object invoke() {
        // The cast throws ClassCastException if the supplied object is not a store owner.
        return (ViewModelStoreOwner)this.fragmentSupplier.invoke();
    }
}
