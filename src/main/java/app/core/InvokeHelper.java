/*
 * Builds a ToastShower for the message on each call, but only shows it when
 * AppContextManager.debuggable is true.
 */
package app.core;

import android.content.Context;

public final class InvokeHelper {
    public static final int DEFAULT_FLAG = 0;

    public static void invokeIfEnabled(Context context, String message) {
        ToastShower toastAction = new ToastShower(context, message);
        if (AppContextManager.debuggable) {
            toastAction.invoke();
        }
    }
}
