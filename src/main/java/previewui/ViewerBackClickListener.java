package previewui;

import android.view.View;

import androidx.activity.ComponentActivity;

/** The preview's back button goes the same way as the back key. */
public final class ViewerBackClickListener implements View.OnClickListener {
    public final ComponentActivity activity;

    public ViewerBackClickListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
