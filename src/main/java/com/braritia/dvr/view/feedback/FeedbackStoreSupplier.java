/*
 * Gives the view model machinery the ViewModelStore that holds this screen's view model, taken
 * from the shared lazy owner.
 */
package com.braritia.dvr.view.feedback;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedbackStoreSupplier extends Lambda implements Function0 {

    public final Lazy ownerLazy;

    public FeedbackStoreSupplier(Lazy supplier) {
        super(0);
        this.ownerLazy = supplier;
    }

    @Override
    public Object invoke() {
        // Reading the lazy here may be the call that first resolves the owner.
        return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
    }
}
