package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.R;

public class FragmentLanguagesBinding extends BaseBinding {
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final FrameLayout container;

    public FragmentLanguagesBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        recyclerView = root.findViewById(R.id.recycler_view);
        container = root.findViewById(R.id.container);
    }
}
