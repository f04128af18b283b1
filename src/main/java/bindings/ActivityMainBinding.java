/*
 * Once the base constructor has adopted the root, looks up the bottom navigation view by id; the
 * lookup gives null if the layout lacks that id.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainBinding extends BaseBinding {
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }
}
