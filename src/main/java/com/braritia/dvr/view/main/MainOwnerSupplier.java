/*
 * Casts the fragment supplier's result to ViewModelStoreOwner. It runs once, inside LazyKt.lazy,
 * on the first request from any of the store, extras or factory suppliers.
 */
package com.braritia.dvr.view.main;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainOwnerSupplier extends Lambda implements Function0 {

    public final Function0 fragmentSupplier;

    public MainOwnerSupplier(MainFragmentSupplier supplier) {
        super(0);
        this.fragmentSupplier = supplier;
    }

    @Override
    public Object invoke() {
        // Throws ClassCastException if the supplied object is not a store owner.
        return (ViewModelStoreOwner)this.fragmentSupplier.invoke();
    }
}
