/*
 * Click handler that keeps the star rating in the FeedbackViewModel and shows it, formatted
 * through a string resource, on the fourth option row.
 */
package feedbackui;

import android.view.View;

import com.braritia.dvr.R;
import com.braritia.dvr.view.feedback.FeedbackFragment;
import com.braritia.dvr.viewmodel.feedback.FeedbackViewModel;

import bindings.FragmentFeedbackBinding;

/** Raises the rating by one star (after 5 back to 1) and shows it on its row. */
public final class RatingClickListener implements View.OnClickListener {
    public final FragmentFeedbackBinding binding;
    public final FeedbackFragment fragment;

    public RatingClickListener(FragmentFeedbackBinding binding, FeedbackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackViewModel viewModel = fragment.getFeedbackViewModel();
        // 0 (none) becomes 1, 4 becomes 5, and 5 wraps to 1, so the value stays in 1 to 5 once
        // set.
        viewModel.rating = viewModel.rating % 5 + 1;
        binding.fourthOption.setValue(fragment.getString(R.string.feedback_rating_value, viewModel.rating));
        // Pushes the new text to the view at once rather than on the next frame.
        binding.fourthOption.executePendingBindings();
    }
}
