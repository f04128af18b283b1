/*
 * Looks up the list of settings rows by id; its content comes from the adapter the owner attaches.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.R;

public class FragmentSettingsBinding extends BaseBinding {
    public final RecyclerView recyclerView;

    public FragmentSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
