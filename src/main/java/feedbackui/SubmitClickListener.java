/*
 * Click handler that checks the typed feedback, builds an email body from the view model's choices
 * and the text, and opens a mail app through a mailto intent, or shows a toast when none can take
 * it.
 */
package feedbackui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braritia.dvr.R;
import com.braritia.dvr.view.feedback.FeedbackFragment;
import com.braritia.dvr.viewmodel.feedback.FeedbackViewModel;

import bindings.FragmentFeedbackBinding;

/**
 * Sends the feedback as an email the user's mail app composes (ACTION_SENDTO mailto); the text is
 * required, and with no mail app a toast says so.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final FragmentFeedbackBinding binding;
    public final FeedbackFragment fragment;

    public SubmitClickListener(FragmentFeedbackBinding binding, FeedbackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Trimming means text made only of spaces counts as empty.
        String text = binding.feedbackInput.getText().toString().trim();
        if (text.isEmpty()) {
            // Shows the error on the field and stops, so nothing is sent.
            binding.feedbackInput.setError(fragment.getString(R.string.feedback_required));
            return;
        }
        FeedbackViewModel viewModel = fragment.getFeedbackViewModel();
        String none = fragment.getString(R.string.feedback_none);
        // The placeholders are filled in order: type, reason, rating, then the text. The unset
        // values -1, -1 and 0 each become the feedback_none string, for example rating 0 gives
        // none and rating 4 gives "4".
        String body = fragment.getString(R.string.feedback_body,
                viewModel.option < 0 ? none : fragment.getResources().getStringArray(R.array.feedback_options)[viewModel.option],
                viewModel.reason < 0 ? none : fragment.getResources().getStringArray(R.array.feedback_reasons)[viewModel.reason],
                viewModel.rating == 0 ? none : String.valueOf(viewModel.rating), text);
        // The address comes from a string resource; the subject is a format that receives the
        // app's name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.feedback_subject, fragment.getString(R.string.app_name)))
                .putExtra(Intent.EXTRA_TEXT, body);
        // resolveActivity is null when no installed app handles this mailto intent; without this
        // check startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            fragment.showToast(fragment.getString(R.string.feedback_no_mail_app));
        }
    }
}
