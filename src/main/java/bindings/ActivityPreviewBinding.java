/*
 * Once the base constructor has adopted the root, looks up the back button, the title text and the
 * video view by id; it binds no variables, so callers fill these views directly.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

public class ActivityPreviewBinding extends BaseBinding {
    public final Button backButton;
    public final TextView titleText;
    public final VideoView videoView;

    public ActivityPreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        videoView = root.findViewById(R.id.video_view);
    }
}
