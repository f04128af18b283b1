/*
 * Binds one More-screen row: setItem stores a MoreItem and invalidates the binding, and bind
 * copies the item's icon resource and title into the row's views.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

import model.MoreItem;

public class ItemMoreBinding extends BaseBinding {
    public final AppCompatImageView ivIcon;
    public final TextView tvTitle;
    public final AppCompatImageView ivArrowRight;
    public final View divider;
    private MoreItem item;

    public ItemMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        ivArrowRight = root.findViewById(R.id.iv_arrow_right);
        // bind sets only the icon and title, so the arrow and divider keep whatever the layout or
        // other code gives them.
        divider = root.findViewById(R.id.divider);
    }

    public void setItem(MoreItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Until setItem supplies a non-null item, bind leaves every view as inflated.
        if (item != null) {
            ivIcon.setImageResource(item.icon);
            tvTitle.setText(item.title);
        }
    }
}
