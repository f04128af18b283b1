/*
 * setTitle and setValue store text and mark the binding dirty, and bind copies both into the two
 * text views when the binding executes. The root itself is cast to LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class ItemFeedbackBinding extends BaseBinding {
    public final LinearLayout itemLayout;
    public final TextView tvTitle;
    public final TextView tvValue;
    private String title;
    private String value;

    public ItemFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The root, whatever id an <include> gives it.
        itemLayout = (LinearLayout) root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvValue = root.findViewById(R.id.tv_value);
    }

    public void setTitle(String title) {
        this.title = title;
        // invalidateAll only schedules a rebind, so the text appears on a later frame unless
        // executePendingBindings is called.
        invalidateAll();
    }

    public void setValue(String value) {
        this.value = value;
        invalidateAll();
    }

    @Override
    protected void bind() {
        tvTitle.setText(title);
        tvValue.setText(value);
    }
}
