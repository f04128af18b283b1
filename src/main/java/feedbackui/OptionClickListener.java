/*
 * Click handler that moves the feedback type to the next entry of R.array.feedback_options,
 * wrapping around, stores the index in the FeedbackViewModel and shows that text on the second
 * option row.
 */
package feedbackui;

import android.view.View;

import com.braritia.dvr.R;
import com.braritia.dvr.view.feedback.FeedbackFragment;
import com.braritia.dvr.viewmodel.feedback.FeedbackViewModel;

import bindings.FragmentFeedbackBinding;

/** Steps the feedback type to the next option and shows it on its row. */
public final class OptionClickListener implements View.OnClickListener {
    public final FragmentFeedbackBinding binding;
    public final FeedbackFragment fragment;

    public OptionClickListener(FragmentFeedbackBinding binding, FeedbackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] options = fragment.getResources().getStringArray(R.array.feedback_options);
        FeedbackViewModel viewModel = fragment.getFeedbackViewModel();
        // Example with 3 options: -1 (none) becomes 0, and 2 wraps to 0. The array must not be
        // empty, or the modulo divides by zero.
        viewModel.option = (viewModel.option + 1) % options.length;
        binding.secondOption.setValue(options[viewModel.option]);
        // Applies the new value now instead of on the next frame.
        binding.secondOption.executePendingBindings();
    }
}
