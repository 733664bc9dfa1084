/*
 * Holds a popup window, its container and text views, its message text, mode flags and an action
 * callback. It also holds a main-looper handler on which a DismissRunnable can be scheduled.
 */
package app.core;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;

public final class LoadingPopup {
    public final AsyncTraceHandler handler;
    public DismissRunnable dismissTask;
    public boolean dismissed;
    public LinearLayout container;
    public PopupWindow popupWindow;
    public TextView titleView;
    public TextView messageView;
    public String text = "";
    public boolean loginMode;
    public Function0<Unit> onAction;

    public LoadingPopup() {
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new AsyncTraceHandler(mainLooper);
    }

    /**
     * Tears down in order: cancels any scheduled dismiss task so it cannot run later, drops the
     * action, closes the window, then clears the view references. A second call finds everything
     * null and does nothing more.
     */
    public final void dismiss() {
        DismissRunnable dismissRunnable = this.dismissTask;
        if (dismissRunnable != null) {
            this.handler.removeCallbacks(dismissRunnable);
        }
        this.dismissTask = null;
        this.onAction = null;
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        this.popupWindow = null;
        this.container = null;
        this.titleView = null;
        this.messageView = null;
    }
}
