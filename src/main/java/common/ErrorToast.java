/*
 * Shows an exception's message in a short toast; call it on a thread with a Looper, as Toast
 * requires.
 */
package common;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a failed request's error to the user.
 */
public final class ErrorToast {
    private ErrorToast() {
    }

    public static void show(Activity activity, Exception e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
