/*
 * Task that clears the resolver's pending error, tells the resolver that resolution failed, and
 * then dismisses the dialog if it is still showing.
 */
package app.core;

import android.app.Dialog;

public final class DialogDismissTask extends Task2 {
    public final ErrorDialogTask host;
    public final Dialog dialog;

    public DialogDismissTask(ErrorDialogTask host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        ErrorResolver errorResolver = host.resolver;
        errorResolver.pendingError.set(null);
        errorResolver.onResolutionFailed();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
