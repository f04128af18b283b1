/*
 * Binds a plain settings row: setItem stores a SettingItem and invalidates, and bind puts its
 * title and value into the two text views, leaving the divider untouched.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

import model.SettingItem;

public class ItemSettingBinding extends BaseBinding {
    public final TextView title;
    public final TextView subtitle;
    public final View divider;
    private SettingItem item;

    public ItemSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        divider = root.findViewById(R.id.divider);
    }

    public void setItem(SettingItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (item != null) {
            title.setText(item.title);
            // SettingItem.value can be changed in place, so a new value appears only after the row
            // is bound again.
            subtitle.setText(item.value);
        }
    }
}
