/*
 * A ViewDragHelper callback that turns touches into sheet movement. tryCaptureView decides whether
 * a drag starts, the clamp methods bound the view while it moves, and onViewPositionChanged
 * reports slides. onViewReleased picks the stop that startSettlingAnimation then animates to. The
 * callback reads and writes the behavior's fields directly, so its state numbers must match the
 * behavior's own.
 */
package common;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.tux.sheet.sheet.TuxSheetBehavior;

import java.util.List;

import kotlin.Pair;

/** Drag rules of a TuxSheetBehavior: which touches capture the sheet, how far it moves and where it settles. */
public final class SheetDragCallback extends ViewDragHelper.Callback {
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_EXPANDED = 3;
    private static final int STATE_COLLAPSED = 4;
    private static final int STATE_HIDDEN = 5;
    private static final int STATE_HALF_EXPANDED = 6;

    public final TuxSheetBehavior<?> behavior;

    public SheetDragCallback(TuxSheetBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // No capture while a drag is already under way or while a nested scrolling child owns the
        // touch, so one gesture never moves both.
        if (behavior.state == STATE_DRAGGING || behavior.touchingScrollingChild) {
            return false;
        }
        // An expanded sheet whose scrolling child can still scroll up lets the child take the drag.
        if (behavior.state == STATE_EXPANDED && behavior.activePointerId == pointerId) {
            // A missing or cleared reference counts as having no scrolling child, which leaves the
            // sheet free to take the drag.
            View scroll = behavior.nestedScrollingChildRef == null ? null : behavior.nestedScrollingChildRef.get();
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }
        // Only the behavior's own sheet view can be captured; a null viewRef refuses every child.
        return behavior.viewRef != null && behavior.viewRef.get() == child;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        behavior.dispatchOnSlide(top);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Only a draggable sheet enters STATE_DRAGGING; the helper's other state changes do
        // nothing here.
        if (state == ViewDragHelper.STATE_DRAGGING && behavior.draggable) {
            behavior.setStateInternal(STATE_DRAGGING);
        }
    }

    /**
     * The rules are tried in order: hide, snap offsets, upward fling, no vertical fling, then
     * downward fling, where a positive yvel means downward. For example, with no vertical fling
     * and without fitToContents: top 500, expanded 100, half 400 and collapsed 800 give distances
     * of 400, 100 and 300, so the sheet settles half-expanded.
     */
    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        int top;
        int state;
        int currentTop = child.getTop();
        List<Integer> snapOffsets = behavior.snapOffsets;
        // Hiding needs a hideable sheet, shouldHide's agreement and a velocity that is not upward;
        // the target top is parentHeight, fully below the parent.
        if (behavior.hideable && behavior.shouldHide(child, yvel) && yvel >= 0) {
            top = behavior.parentHeight;
            state = STATE_HIDDEN;
        } else if (!snapOffsets.isEmpty()) {
            Pair<Integer, Integer> target = behavior.calculateTargetState(currentTop, yvel, 0);
            top = target.getFirst();
            state = target.getSecond();
        } else if (yvel < 0) {
            // Moving up: to the full height, or to the half stop first when below it.
            if (behavior.fitToContents || currentTop <= behavior.halfExpandedOffset) {
                top = behavior.getExpandedOffset();
                state = STATE_EXPANDED;
            } else {
                top = behavior.halfExpandedOffset;
                state = STATE_HALF_EXPANDED;
            }
        } else if (yvel == 0 || Math.abs(xvel) > Math.abs(yvel)) {
            // No vertical fling: to the nearest stop.
            int expanded = behavior.getExpandedOffset();
            top = expanded;
            state = STATE_EXPANDED;
            // Strict comparisons keep the higher stop on a tie. For example, top 450 lies 50 from
            // both half 400 and collapsed 500, so the sheet stays half-expanded.
            if (!behavior.fitToContents && Math.abs(currentTop - behavior.halfExpandedOffset) < Math.abs(currentTop - top)) {
                top = behavior.halfExpandedOffset;
                state = STATE_HALF_EXPANDED;
            }
            if (Math.abs(currentTop - behavior.collapsedOffset) < Math.abs(currentTop - top)) {
                top = behavior.collapsedOffset;
                state = STATE_COLLAPSED;
            }
        } else {
            // Any remaining downward fling collapses the sheet.
            top = behavior.collapsedOffset;
            state = STATE_COLLAPSED;
        }
        behavior.startSettlingAnimation(child, state, top, true);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The top stays between the expanded offset and either parentHeight (hideable) or
        // collapsedOffset. For example, with expanded 100 and collapsed 800 on a sheet that is not
        // hideable, 900 becomes 800 and 50 becomes 100.
        int max = behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset;
        return Math.max(behavior.getExpandedOffset(), Math.min(top, max));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Returning the current left pins the sheet horizontally.
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // Uses the same bottom bound as the clamp; ViewDragHelper treats a range above zero as
        // vertically draggable when it checks touch slop.
        return behavior.hideable ? behavior.parentHeight : behavior.collapsedOffset;
    }
}
