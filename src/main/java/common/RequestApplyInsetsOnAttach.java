/*
 * A one-shot listener that removes itself on the first attach, so later re-attaches do not request
 * insets again.
 */
package common;

import android.view.View;

/** Requests insets once the view is attached (a request while detached has no effect). */
public final class RequestApplyInsetsOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
