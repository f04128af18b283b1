/*
 * Finds the back button and the text input, and wraps each of four included rows in its own
 * ItemFeedbackBinding. When this binding executes, bind gives every row a title and an initial
 * value from string resources and makes each row apply them at once. The first row gets a send
 * hint, and the other three share one choose label.
 */
package bindings;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

/** The four rows are <include>s of item_feedback, each with its own binding. */
public class FragmentFeedbackBinding extends BaseBinding {
    public final Button backButton;
    public final EditText feedbackInput;
    public final ItemFeedbackBinding firstOption;
    public final ItemFeedbackBinding secondOption;
    public final ItemFeedbackBinding thirdOption;
    public final ItemFeedbackBinding fourthOption;

    public FragmentFeedbackBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        feedbackInput = root.findViewById(R.id.feedback_input);
        // Each row binding is built over the included view's root, so a missing id gives a null
        // root and the row constructor fails on it.
        firstOption = new ItemFeedbackBinding(component, root.findViewById(R.id.first_option));
        secondOption = new ItemFeedbackBinding(component, root.findViewById(R.id.second_option));
        thirdOption = new ItemFeedbackBinding(component, root.findViewById(R.id.third_option));
        fourthOption = new ItemFeedbackBinding(component, root.findViewById(R.id.fourth_option));
    }

    /** The rows' titles and first values, as the layout's include attributes give them. */
    @Override
    protected void bind() {
        // Strings come from the root view's resources, so they follow the locale of the context
        // the layout was inflated with.
        Resources res = getRoot().getResources();
        bindRow(firstOption, res.getString(R.string.feedback_send), res.getString(R.string.feedback_send_hint));
        bindRow(secondOption, res.getString(R.string.feedback_type), res.getString(R.string.feedback_choose));
        bindRow(thirdOption, res.getString(R.string.feedback_reason), res.getString(R.string.feedback_choose));
        bindRow(fourthOption, res.getString(R.string.feedback_rating), res.getString(R.string.feedback_choose));
    }

    private static void bindRow(ItemFeedbackBinding row, String title, String value) {
        row.setTitle(title);
        row.setValue(value);
        // The setters only schedule a rebind; executing now shows the text in the same pass as
        // this binding.
        row.executePendingBindings();
    }
}
