/*
 * A mutable holder filled in before a dialog is built; only the context is fixed when it is
 * constructed.
 */
package X;

import android.content.Context;
import android.content.DialogInterface;

/** What an alert dialog shows: title, message, the positive button and its listener. */
public final class DialogBuilderParams {
    public final Context context;
    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    /**
     * Defaults to true, so a touch outside closes the dialog unless the caller clears it.
     */
    public boolean canceledOnTouchOutside = true;

    public DialogBuilderParams(Context context) {
        this.context = context;
    }
}
