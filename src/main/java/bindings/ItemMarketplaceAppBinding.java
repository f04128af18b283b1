/*
 * Shows an App's name in a row whose root view is itself the text view; setItem stores the app and
 * invalidates, and bind writes the name once an app is set.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.model.data.aide.App;

public class ItemMarketplaceAppBinding extends BaseBinding {
    public final TextView tvName;
    private App item;

    public ItemMarketplaceAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The layout's root must be a TextView, or this cast throws ClassCastException.
        tvName = (TextView) root;
    }

    public void setItem(App item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (item != null) {
            tvName.setText(item.getName());
        }
    }
}
