/*
 * Shows or hides every plugin view of the video view holder, leaving CardSection binders as they
 * are.
 */
package app.core;

import android.view.View;

public final class VisibilityController implements VisibilityToggle {
    public final AwemeVideoViewHolder host;

    public VisibilityController(AwemeVideoViewHolder host) {
        this.host = host;
    }

    @Override
    public final void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden views give up their layout space.
        int i = visible ? View.VISIBLE : View.GONE;
        for (ViewBinder binder : this.host.plugins) {
            if (binder instanceof CardSection) {
                continue;
            }
            binder.createView().setVisibility(i);
        }
    }
}
