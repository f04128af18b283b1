/*
 * Returns the hosting activity's ViewModelStore when invoked. View models created through it are
 * therefore scoped to the activity and outlive the fragment's own view.
 */
package com.braritia.dvr.view.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.requireActivity().getViewModelStore();
        // A null store fails here with this message rather than later.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public StoreSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
