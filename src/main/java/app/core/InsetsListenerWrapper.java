/*
 * Hands each insets dispatch to an InsetsHandler, together with a new InsetsCallback built from
 * the stored callback. It returns the incoming insets unchanged, whatever the handler does.
 */
package app.core;

import android.view.View;

public final class InsetsListenerWrapper implements WindowInsetsListener {
    public final InsetsHandler listener;
    public final InsetsCallback callback;

    public InsetsListenerWrapper(InsetsHandler insetsHandler, InsetsCallback insetsCallback) {
        this.listener = insetsHandler;
        this.callback = insetsCallback;
    }

    @Override // app.core.WindowInsetsListener
    public final InsetsHolder onApplyWindowInsets(View view, InsetsHolder insetsHolder) {
        this.listener.apply(view, insetsHolder, new InsetsCallback(this.callback));
        return insetsHolder;
    }
}
