/*
 * One shared instance serves every dialog; it ignores which button fired and always dismisses.
 */
package X;

import android.content.DialogInterface;

/** A button that only closes its dialog. */
public final class DefaultDialogListener implements DialogInterface.OnClickListener {
    public static final DefaultDialogListener INSTANCE = new DefaultDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
