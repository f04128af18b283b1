/*
 * Supplies the hosting activity's default view-model creation extras when invoked;
 * LanguagesFragment passes it to createViewModelLazy. requireActivity throws if the fragment is
 * detached.
 */
package com.braritia.dvr.view.settings.language;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    @Override
    public final Object invoke() {
        return this.$this_viewModels.requireActivity().getDefaultViewModelCreationExtras();
    }

    public CreationExtrasSupplier(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
