package X;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/** Builds the alert dialog its params describe. */
public final class CancelHandle {
    public final DialogBuilderParams params;

    public CancelHandle(DialogBuilderParams params) {
        this.params = params;
    }

    public Dialog create() {
        AlertDialog dialog = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .create();
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        return dialog;
    }
}
