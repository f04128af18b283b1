/*
 * Supplies the creation extras for the main screen's view model. It returns the shared owner's
 * default extras when the owner offers them, or the empty extras otherwise.
 */
package com.braritia.dvr.view.main;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainExtrasSupplier extends Lambda implements Function0 {

    /**
     * Shared with the store and factory suppliers, so the owner is resolved once.
     */
    public final Lazy ownerLazy;

    public MainExtrasSupplier(Lazy supplier) {
        super(0);
        this.ownerLazy = supplier;
    }

    @Override
    public Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        // A Fragment in AndroidX implements this interface, so with this fragment as owner this
        // branch runs.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory)owner;
            extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
