/*
 * Steps a sheet's settle animation one frame at a time. Each run advances the behavior's
 * ViewDragHelper once and reposts itself on the view's animation timeline until the settling is
 * done.
 */
package common;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.tux.sheet.sheet.TuxSheetBehavior;

/** Steps the sheet's settle animation each frame and sets the target state when it ends. */
public final class SettleRunnable implements Runnable {
    public final TuxSheetBehavior<?> behavior;
    public final View view;
    public int targetState;
    public boolean isPosted;

    public SettleRunnable(TuxSheetBehavior<?> behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public void run() {
        ViewDragHelper dragHelper = behavior.dragHelper;
        // continueSettling(true) moves the view one step and answers whether motion remains; a
        // null helper ends the animation at once.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            view.postOnAnimation(this);
        } else if (behavior.state == 2) { // still settling
            // Applied only if nothing moved the sheet out of settling meanwhile, so a newer drag
            // or state is not overwritten by a stale target.
            behavior.setStateInternal(targetState);
        }
        isPosted = false;
    }
}
