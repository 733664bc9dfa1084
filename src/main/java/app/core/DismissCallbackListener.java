/*
 * Forwards a dialog's dismiss event to a stored Kotlin Function0 callback, or does nothing when it
 * is null; the constructor stores its DialogDismissAction as that callback.
 */
package app.core;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Function0<Unit> callback;

    public DismissCallbackListener(DialogDismissAction action) {
        this.callback = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
