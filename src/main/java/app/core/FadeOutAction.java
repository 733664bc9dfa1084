/*
 * Fades the target's view to fully transparent over 300 ms. Once the animation ends, it runs a
 * ViewEndAction given the view and the target.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FadeOutAction extends Lambda implements Function0 {
    public final ViewHolderTarget viewHolderTarget;

    public FadeOutAction(ViewHolderTarget viewHolderTarget) {
        super(0);
        this.viewHolderTarget = viewHolderTarget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ViewHolderTarget viewHolderTarget = this.viewHolderTarget;
        View view = viewHolderTarget.view;
        // With no view there is nothing to animate, so invoke returns null instead of Unit;
        // callers must not assume a non-null result.
        if (view != null) {
            view.animate().alpha(0.0f).setDuration(300L).withEndAction(new ViewEndAction(view, viewHolderTarget)).start();
            return Unit.INSTANCE;
        }
        return null;
    }
}
