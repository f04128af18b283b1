/*
 * Looks up the back button, the two count labels for images and videos, and the ad container by
 * id. It binds no variables, so the owner writes the counts into the labels and places an ad view
 * in the container.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class FragmentScanningBinding extends BaseBinding {
    public final Button backButton;
    public final TextView imageCountText;
    public final TextView videoCountText;
    public final FrameLayout adUnifiedContainer;

    public FragmentScanningBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        imageCountText = root.findViewById(R.id.image_count_text);
        videoCountText = root.findViewById(R.id.video_count_text);
        adUnifiedContainer = root.findViewById(R.id.ad_unified_container);
    }
}
