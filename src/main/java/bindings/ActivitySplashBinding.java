/*
 * Once the base constructor has adopted the root, looks up the ad action text and the progress bar
 * by id; a missing id leaves that field null.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class ActivitySplashBinding extends BaseBinding {
    public final TextView tvActionAd;
    public final ProgressBar progressBar;

    public ActivitySplashBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvActionAd = root.findViewById(R.id.tv_action_ad);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
