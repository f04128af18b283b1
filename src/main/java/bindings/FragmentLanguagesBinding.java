/*
 * Looks up the back button, the list and a frame container by id. It binds no variables, so the
 * list shows only what an adapter set by its owner supplies.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.R;

public class FragmentLanguagesBinding extends BaseBinding {
    public final Button backButton;
    public final RecyclerView recyclerView;
    public final FrameLayout container;

    public FragmentLanguagesBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        container = root.findViewById(R.id.container);
    }
}
