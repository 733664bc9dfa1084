/*
 * View host whose setVisible updates the base host first and then passes the same flag to its
 * visibility helper.
 */
package app.core;

import android.content.Context;

public final class VisibilityAwareHost extends ViewHostBase {

    public VisibilityAwareHost(Context context, SubMenuAwareMenu menu, ViewListener listener) {
        super(context, menu, listener);
    }

    @Override
    public final void setVisible(boolean visible) {
        super.setVisible(visible);
        visibilityHelper.setVisible(visible);
    }
}
