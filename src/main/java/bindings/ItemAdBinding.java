/*
 * A row binding whose only view is its root, exposed as a FrameLayout.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ItemAdBinding extends BaseBinding {
    public final FrameLayout adUnifiedContainer;

    public ItemAdBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The cast throws ClassCastException unless the layout's root is a FrameLayout.
        adUnifiedContainer = (FrameLayout) root;
    }
}
