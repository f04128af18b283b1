/*
 * Static helper that shows a Material alert dialog built from string resource ids, with a positive
 * and a negative button, each with its own listener, and a cancelable flag.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DialogUtils {
    /**
     * Private constructor, so the class is only used through its static method.
     */
    private DialogUtils() {
    }

    public static void showDialog(Context context, int titleRes, int messageRes, int positiveRes,
                                  DialogInterface.OnClickListener positiveListener, int negativeRes,
                                  DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        // With cancelable false, neither the back key nor a tap outside closes the dialog, so one
        // of the two buttons must.
        new MaterialAlertDialogBuilder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, positiveListener)
                .setNegativeButton(negativeRes, negativeListener)
                .setCancelable(cancelable)
                .show();
    }
}
