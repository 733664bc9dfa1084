/*
 * Wraps DialogBuilderParams. create builds an AlertDialog with a title, a message and a positive
 * button from them, and returns it before it is shown.
 */
package X;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the alert dialog its params describe and shows it on the main thread's next turn, once
 * its host has set its listeners and cancelability.
 */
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
        // The dialog is returned unshown and show runs on a later main-thread turn. When create
        // runs on the main thread, settings the caller makes right after it apply before the
        // dialog appears.
        new Handler(Looper.getMainLooper()).post(dialog::show);
        return dialog;
    }
}
