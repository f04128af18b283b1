/*
 * setItem stores a Language and marks the binding dirty. When the binding executes, bind shows the
 * item's name and a checked or unchecked icon according to its selected flag.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

import model.Language;

public class ItemLanguageBinding extends BaseBinding {
    public final TextView tvName;
    public final ImageView checkIcon;
    private Language item;

    public ItemLanguageBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvName = root.findViewById(R.id.tv_name);
        checkIcon = root.findViewById(R.id.check_icon);
    }

    public void setItem(Language item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Until an item is set nothing is written, so the views keep the layout's own content.
        if (item != null) {
            tvName.setText(item.name);
            checkIcon.setImageResource(item.selected ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        }
    }
}
