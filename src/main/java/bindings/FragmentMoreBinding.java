/*
 * Looks up the list and the linear layout of app entries by id. Neither is filled here; the owner
 * sets the list's adapter and adds views to the layout.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.R;

public class FragmentMoreBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout marketplaceApps;

    public FragmentMoreBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        marketplaceApps = root.findViewById(R.id.marketplace_apps);
    }
}
