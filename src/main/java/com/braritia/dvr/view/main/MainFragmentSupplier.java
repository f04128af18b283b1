/*
 * Returns the main fragment it was given, as the first step in resolving the view model owner.
 */
package com.braritia.dvr.view.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainFragmentSupplier extends Lambda implements Function0 {

    /**
     * Set once; each invoke returns this same fragment.
     */
    public final Fragment fragment;

    public MainFragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
