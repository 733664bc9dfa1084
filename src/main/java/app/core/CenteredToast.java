/*
 * Holds a Context, which the static showMessage uses to build a short toast. showMessage moves the
 * toast to the screen center with zero offsets and then shows it.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short text toast in the middle of the screen.
 */
public final class CenteredToast {
    public final Context context;

    public CenteredToast(Context context) {
        this.context = context;
    }

    public static void showMessage(CenteredToast toast, String message) {
        Toast shown = Toast.makeText(toast.context, message, Toast.LENGTH_SHORT);
        shown.setGravity(Gravity.CENTER, 0, 0);
        shown.show();
    }
}
