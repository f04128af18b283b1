/*
 * Only adopts its root; it looks up no views and binds no variables.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemFileBinding extends BaseBinding {

    public ItemFileBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
