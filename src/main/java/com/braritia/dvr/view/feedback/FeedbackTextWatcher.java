/*
 * Clears the feedback input's error as soon as the text becomes non-empty. The watcher holds the
 * binding rather than a view, so it keeps working on the reused input.
 */
package com.braritia.dvr.view.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import bindings.FragmentFeedbackBinding;

public final class FeedbackTextWatcher implements TextWatcher {

    /**
     * Binding whose feedbackInput field is cleared.
     */
    public final FragmentFeedbackBinding binding;

    public FeedbackTextWatcher(FragmentFeedbackBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a non-empty text clears the error. Deleting back to empty leaves any error that was
        // set again in the meantime in place.
        if (!(s == null)) {
            if (s.length() > 0) {
                binding.feedbackInput.setError(null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
