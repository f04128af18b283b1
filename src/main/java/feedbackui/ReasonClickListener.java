/*
 * Click handler that moves the feedback reason to the next entry of R.array.feedback_reasons,
 * wrapping around, keeps the index in the FeedbackViewModel and shows the text on the third option
 * row.
 */
package feedbackui;

import android.view.View;

import com.braritia.dvr.R;
import com.braritia.dvr.view.feedback.FeedbackFragment;
import com.braritia.dvr.viewmodel.feedback.FeedbackViewModel;

import bindings.FragmentFeedbackBinding;

/** Steps the reason to the next one and shows it on its row. */
public final class ReasonClickListener implements View.OnClickListener {
    public final FragmentFeedbackBinding binding;
    public final FeedbackFragment fragment;

    public ReasonClickListener(FragmentFeedbackBinding binding, FeedbackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] reasons = fragment.getResources().getStringArray(R.array.feedback_reasons);
        FeedbackViewModel viewModel = fragment.getFeedbackViewModel();
        // Example with 4 reasons: -1 (none) becomes 0, and 3 wraps to 0; an empty array would
        // divide by zero here.
        viewModel.reason = (viewModel.reason + 1) % reasons.length;
        binding.thirdOption.setValue(reasons[viewModel.reason]);
        // Applies the value at once instead of on the next frame.
        binding.thirdOption.executePendingBindings();
    }
}
