/*
 * Returns the hosting activity's default ViewModelProvider.Factory when invoked. SettingsFragment
 * passes it to createViewModelLazy alongside the activity store, so the settings view model is
 * built by the activity's factory.
 */
package com.braritia.dvr.view.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactorySupplier extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModels.requireActivity().getDefaultViewModelProviderFactory();
        // A null factory fails here with a NullPointerException carrying this message, so callers
        // never receive null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public FactorySupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
