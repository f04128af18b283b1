/*
 * Picks the ViewModelProvider.Factory for the main screen's view model. It takes the shared
 * owner's default factory when one exists and otherwise falls back to the fragment's own default
 * factory. It is consulted only when the store does not already hold the view model.
 */
package com.braritia.dvr.view.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainFactorySupplier extends Lambda implements Function0 {

    /**
     * Fragment whose default factory is the fallback.
     */
    public final Fragment fragment;
    /**
     * Same lazy owner used by the store and extras suppliers.
     */
    public final Lazy ownerLazy;

    public MainFactorySupplier(Fragment supplier, Lazy vmFactorySupplier) {
        super(0);
        this.fragment = supplier;
        this.ownerLazy = vmFactorySupplier;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        ViewModelProvider.Factory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = (HasDefaultViewModelProviderFactory)owner;
            factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        } else {
            // An owner without a default factory leads straight to the fallback below.
            factory = null;
        }

        // Fall back to the fragment's own factory when the owner supplies none.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
            // Throws NullPointerException if the fallback is also null, so a null factory is never
            // returned.
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        }

        return factory;
    }
}
