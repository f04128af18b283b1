/*
 * Looks up the container that receives group rows by id; it binds no variables, so callers add the
 * rows themselves.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class FragmentDuplicateFilesBinding extends BaseBinding {
    public final LinearLayout groupsContainer;

    public FragmentDuplicateFilesBinding(DataBindingComponent component, View root) {
        super(component, root);
        groupsContainer = root.findViewById(R.id.groups_container);
    }
}
