package com.braritia.dvr.view.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import nb.Function0;

import ob.Intrinsics;
import ob.Lambda;

/**
 * Supplies the activity's ViewModelStore, so the view model outlives this fragment.
 * requireActivity() throws if the fragment is not attached.
 */
public final class StoreSupplier extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.requireActivity().getViewModelStore();
        Intrinsics.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public StoreSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
