/*
 * Looks up the file's name and parent text views by id; the binding has no variables, so the
 * adapter fills both views itself.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class ItemDuplicateFileBinding extends BaseBinding {
    public final TextView nameText;
    public final TextView parentText;

    public ItemDuplicateFileBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameText = root.findViewById(R.id.name_text);
        parentText = root.findViewById(R.id.parent_text);
    }
}
