/*
 * Looks up the permission button by id after the base constructor has adopted the root; the
 * binding has no variables to apply.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class FragmentMainBinding extends BaseBinding {
    public final Button permissionButton;

    public FragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        permissionButton = root.findViewById(R.id.permission_button);
    }
}
