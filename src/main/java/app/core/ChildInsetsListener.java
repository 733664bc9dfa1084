/*
 * Passes window insets down to each child of a FeedPosition. It then returns insets reduced, per
 * side, to the smallest value any child reported back.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import compat.ViewInsets;

public final class ChildInsetsListener implements WindowInsetsListener {
    public final FeedPosition container;
    /**
     * Scratch rect reused across calls to build up the per-side minimum.
     */
    public final Rect insets = new Rect();

    public ChildInsetsListener(FeedPosition feedPosition) {
        this.container = feedPosition;
    }

    // Reduces the insets to the smallest values any child has consumed.
    @Override // app.core.WindowInsetsListener
    public final InsetsHolder onApplyWindowInsets(View view, InsetsHolder insetsHolder) {
        InsetsHolder applied = ViewInsets.applyInsets(view, insetsHolder);
        // Consumed insets are returned as they are, without visiting any child.
        if (applied.isConsumed()) {
            return applied;
        }
        this.insets.left = applied.getLeft();
        this.insets.top = applied.getTop();
        this.insets.right = applied.getRight();
        this.insets.bottom = applied.getBottom();
        int childCount = this.container.getChildCount();
        // Example: parent top 50 and children returning top 50 and 0 give a final top of 0; the
        // other sides reduce the same way.
        for (int i = 0; i < childCount; i++) {
            InsetsHolder childInsets = ViewInsets.dispatchInsets(this.container.getChildAt(i), applied);
            this.insets.left = Math.min(childInsets.getLeft(), this.insets.left);
            this.insets.top = Math.min(childInsets.getTop(), this.insets.top);
            this.insets.right = Math.min(childInsets.getRight(), this.insets.right);
            this.insets.bottom = Math.min(childInsets.getBottom(), this.insets.bottom);
        }
        return applied.replace(this.insets.left, this.insets.top, this.insets.right, this.insets.bottom);
    }
}
