/*
 * Click handler that pops the navigation back stack of the given fragment's NavController,
 * returning to the previous destination.
 */
package languagesui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/** Returns to the previous screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If the back stack has nothing to pop, popBackStack returns false and nothing else
        // happens.
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
