/*
 * Looks up the group title and the container for its file rows by id; callers fill both, as no
 * variables are bound.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class ItemGroupBinding extends BaseBinding {
    public final TextView titleText;
    public final LinearLayout filesContainer;

    public ItemGroupBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleText = root.findViewById(R.id.title_text);
        filesContainer = root.findViewById(R.id.files_container);
    }
}
