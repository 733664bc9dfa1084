/*
 * A view pager that, on its first page, lets a horizontal drag move it only when the drag goes
 * left and an optional callback allows it. Other pages behave normally. Both touch entry points
 * hand each event to handleTouch, which updates isDragging and isSwipeAllowed. The event then
 * reaches the base pager only while isSwipeAllowed is true. A true blockTouchWhenSettling makes
 * the pager ignore every touch without updating that state.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function0;

public final class FirstPageSwipeViewPager extends RtlAwareViewPager {
    /**
     * When true, both touch methods return false at once and handleTouch is not called.
     */
    public boolean blockTouchWhenSettling;
    /**
     * Asked at most once per gesture, when a drag on page 0 is first classified as leftward. A
     * false answer blocks the swipe; null means allowed.
     */
    public Function0<Boolean> canSwipeFromFirstPage;
    /**
     * Set once a move on page 0 has been classified, so the direction test runs only once per
     * gesture.
     */
    public boolean isDragging;
    public boolean isSwipeAllowed = true;
    /**
     * Coordinates of the down event. Move deltas are measured from here, not from the previous
     * move.
     */
    public float lastX;
    public float lastY;
    /**
     * Minimum horizontal travel, in pixels, before a move on page 0 counts as a drag.
     */
    public final int touchSlop;

    public final void setBlockTouchWhenSettling(boolean blockTouchWhenSettling) {
        this.blockTouchWhenSettling = blockTouchWhenSettling;
    }

    public final void setCanSwipeFromFirstPage(Function0<Boolean> canSwipeFromFirstPage) {
        this.canSwipeFromFirstPage = canSwipeFromFirstPage;
    }

    public FirstPageSwipeViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Action codes are the MotionEvent constants: 0 is down, 1 up, 2 move, 3 cancel. A down on
     * page 0 blocks swiping until a move is classified, and an up or cancel resets the state to
     * allowed.
     */
    public final void handleTouch(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    if (getCurrentItem() == 0 && !this.isDragging) {
                        float x = motionEvent.getX() - this.lastX;
                        float y = motionEvent.getY() - this.lastY;
                        // The move must pass the slop and be more horizontal than vertical.
                        // Example with touchSlop 16: dx -20 and dy 5 classifies a leftward drag.
                        // dx -10 stays undecided, and so do dx -20 with dy 30.
                        if (Math.abs(x) <= ((float) this.touchSlop) || Math.abs(x) <= Math.abs(y)) {
                            return;
                        }
                        this.isDragging = true;
                        // On the first page only a leftward swipe may move the pager, unless the callback vetoes it.
                        if (x < 0.0f) {
                            Function0<Boolean> callback = this.canSwipeFromFirstPage;
                            boolean blocked = false;
                            if (callback != null && !callback.invoke().booleanValue()) {
                                blocked = true;
                            }
                            this.isSwipeAllowed = !blocked;
                            return;
                        }
                        // A rightward drag from page 0 stays blocked for the rest of the gesture.
                        this.isSwipeAllowed = false;
                        return;
                    }
                    return;
                } else if (actionMasked != 3) {
                    return;
                }
            }
            // Up or cancel ends the gesture, so the next one starts allowed and unclassified.
            this.isSwipeAllowed = true;
            this.isDragging = false;
            return;
        }
        this.lastX = motionEvent.getX();
        this.lastY = motionEvent.getY();
        this.isDragging = false;
        // Off page 0 swiping is allowed from the start. On page 0 it waits for the first
        // qualifying move.
        if (getCurrentItem() != 0) {
            this.isSwipeAllowed = true;
        } else {
            this.isSwipeAllowed = false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.blockTouchWhenSettling) {
            return false;
        }
        // Let the pager see the down event on the first page so it can track a later drag.
        if (motionEvent.getActionMasked() == 0 && getCurrentItem() == 0) {
            super.onInterceptTouchEvent(motionEvent);
        }
        handleTouch(motionEvent);
        // While blocked, returning false leaves the gesture to child views.
        if (!this.isSwipeAllowed) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.blockTouchWhenSettling) {
            return false;
        }
        handleTouch(motionEvent);
        if (!this.isSwipeAllowed) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
