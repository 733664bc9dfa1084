/*
 * Click handler that dismisses the given ConfirmDialog and then invokes its onConfirm callback, so
 * the callback runs after the dialog has closed.
 */
package app.core;

import android.view.View;

public final class DialogDismissClickListener implements android.view.View.OnClickListener {

    public final ConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.dialog.onConfirm.invoke();
    }

    public DialogDismissClickListener(final ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
