/*
 * Bottom sheet behavior for a CoordinatorLayout child that may hold a ViewPager; the nested
 * scrolling child is searched inside the pager's current page. onLayoutChild computes the expanded
 * and collapsed offsets, places the sheet for its state and caches weak references to the sheet
 * and its scrolling child. Touch and nested scroll callbacks move the sheet and update state, and
 * settling posts a runnable. Within this class, state 3 rests at expandedOffset, 4 at
 * collapsedOffset and 5 at parentHeight when hideable; 1 is set while the sheet is moved and 2
 * while it settles.
 */
package com.ss.android.ugc.aweme.creativetool.common.widget.viewpager;

import shared.BaseBehavior;
import shared.DragCallback;
import shared.DragHelper;
import shared.SavedStateCreator;
import shared.SettleRunnable;
import shared.SheetCallback2;
import shared.ViewPagerUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

import com.tiktok.lite.go.R;

import java.lang.ref.WeakReference;

import viewutils.ViewOffsets;

public class ViewPagerBottomSheetBehavior<V extends View> extends BaseBehavior<V> {

    /**
     * Id of the pointer that went down inside the scrolling child, or -1. A value of -1 on a down
     * event means the touch began elsewhere.
     */
    public int activePointerId;
    public final DragCallback dragCallback = new DragCallback(this);
    public VelocityTracker velocityTracker;
    /**
     * Fraction of peekHeight that the projected top must pass beyond collapsedOffset before
     * shouldHide returns true.
     */
    public final float hideThreshold = 0.5f;
    /**
     * Set on a down event that lands outside both the scrolling child and the sheet. While it is
     * set, drag interception is skipped and onTouchEvent does not consume events, until up or
     * cancel.
     */
    public boolean ignoreEvents;
    /**
     * onStartNestedScroll resets nestedScrolled and lastNestedScrollDy. onStopNestedScroll settles
     * only if a pre-scroll happened, using the sign of the last dy.
     */
    public boolean nestedScrolled;
    public int lastNestedScrollDy;
    public boolean touchingScrollingChild;
    public final double hideRatio = 1.0d;
    /**
     * Every constructor starts the sheet collapsed (4).
     */
    public int state;
    public int parentHeight;
    /**
     * When true, onLayoutChild derives the peek from the parent size instead of peekHeight. It is
     * turned on by passing -1 to setPeekHeight.
     */
    public boolean fitToContents;
    /**
     * Loaded from a dimension resource only while still 0. It is the lower bound of the automatic
     * peek.
     */
    public int minimumTopOffset;
    /**
     * Cap passed to computeCurrentVelocity. The no-arg constructor leaves it at 0.
     */
    public float maximumFlingVelocity;
    /**
     * Refreshed on each layout. Methods that call get() on it or viewRef without a null check need
     * a layout to have happened first.
     */
    public WeakReference<View> scrollingChildRef;
    public DragHelper dragHelper;
    public int peekHeight;
    /**
     * expandedOffset is the sheet top when fully shown and is never negative. collapsedOffset is
     * the top when only the peek shows, and onLayoutChild keeps it at or below expandedOffset.
     */
    public int expandedOffset;
    public int collapsedOffset;
    public boolean hideable;
    public boolean skipCollapsed;
    public WeakReference<V> viewRef;
    public SheetCallback2 callback;
    /**
     * Y of the latest down event; drag distance is measured from here and compared with the touch
     * slop.
     */
    public int initialY;

    public ViewPagerBottomSheetBehavior() {
        state = 4;
    }

    public ViewPagerBottomSheetBehavior(Context context) {
        super(context, null);
        state = 4;
        setPeekHeight(-1);
        maximumFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        state = 4;
        // Index 1 is read as hideable, 2 as the peek height and 3 as skipCollapsed. Index 0 is not
        // read in this constructor.
        TypedArray styleValues = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.alq, R.attr.alr, R.attr.alt, R.attr.alu});
        TypedValue peekValue = styleValues.peekValue(2);
        // A peek value whose raw data is -1 goes straight to setPeekHeight(-1), which selects the
        // automatic peek. Any other value is read as a pixel size, with -1 as the default when the
        // attribute is absent.
        if (peekValue == null || peekValue.data != -1) {
            setPeekHeight(styleValues.getDimensionPixelSize(2, -1));
        } else {
            setPeekHeight(peekValue.data);
        }
        hideable = styleValues.getBoolean(1, false);
        skipCollapsed = styleValues.getBoolean(3, false);
        // Every value is read before the TypedArray is recycled, as recycle requires.
        styleValues.recycle();
        maximumFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    /**
     * -1 switches to fit-to-contents. Any other value turns it off, stores max(0, value) and sets
     * collapsedOffset from the current parentHeight; for example, parent 1000 and peek 300 give
     * 700. A call that changes nothing returns early. A new layout is requested only while
     * collapsed, since only that resting position depends on the peek.
     */
    public final void setPeekHeight(int peekHeight) {
        if (peekHeight == -1) {
            if (fitToContents) {
                return;
            }
            fitToContents = true;
        } else if (fitToContents || this.peekHeight != peekHeight) {
            fitToContents = false;
            this.peekHeight = Math.max(0, peekHeight);
            collapsedOffset = parentHeight - peekHeight;
        } else {
            return;
        }
        if (state == 4) {
            WeakReference<V> reference = viewRef;
            if (reference != null) {
                View view = reference.get();
                if (view != null) {
                    view.requestLayout();
                }
            }
        }
    }

    /**
     * Repeated states are ignored. The callback is told only when the sheet view is still alive;
     * viewRef must already have been set by a layout.
     */
    public final void setStateInternal(final int updatedState) {
        if (state == updatedState) {
            return;
        }
        state = updatedState;
        if (viewRef.get() != null && callback != null) {
            callback.onStateChanged(updatedState);
        }
    }

    public final void dispatchOnSlide(int top) {
        if (viewRef.get() != null && callback != null) {
            top = collapsedOffset;
        }
    }

    /**
     * skipCollapsed always hides, and a sheet above collapsedOffset never hides. Otherwise the top
     * is projected 0.1 s ahead using yvel in px/s. For example, with collapsed 700, peek 200, top
     * 720 and yvel 1000, the result is |720+100-700|/200 = 0.6 > 0.5, so the sheet hides.
     */
    public final boolean shouldHide(View child, float yvel) {
        boolean z = false;
        if (skipCollapsed) {
            return true;
        }
        if (child.getTop() < collapsedOffset) {
            return false;
        }
        if (Math.abs(child.getTop() + (yvel * 0.1f) - collapsedOffset) / peekHeight > hideThreshold) {
            z = true;
        }
        return z;
    }

    /**
     * Depth-first search for the first view with nested scrolling enabled, skipping ViewGroups
     * that are not visible and returning null when none is found. For a ViewPager only the current
     * page is searched. Because the result is stored only in onLayoutChild, a page change takes
     * effect after the next layout.
     */
    public final View findScrollingChild(View view) {
        if (view == null) {
            return null;
        }
        if (view.isNestedScrollingEnabled()) {
            return view;
        }

        if (view instanceof ViewPager) {
            final View findScrollingChild = findScrollingChild(ViewPagerUtils.getCurrentView((ViewPager) view));
            if (findScrollingChild != null) {
                return findScrollingChild;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getVisibility() == View.VISIBLE) {
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View findScrollingChild2 = findScrollingChild(viewGroup.getChildAt(i));
                    if (findScrollingChild2 != null) {
                        return findScrollingChild2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @param child 视图
     * @param state 状态
     */
    public final void startSettlingAnimation(View child, int state) {
        int top;
        // The target top is collapsedOffset for 4, expandedOffset for 3 and parentHeight for 5
        // when hideable; any other state throws. If the drag helper starts a slide, the state
        // becomes 2 and a settle runnable carries the target state. Otherwise the target state is
        // set at once.
        if (state == 4) {
            top = collapsedOffset;
        } else if (state == 3) {
            top = expandedOffset;
        } else if (!hideable || state != 5) {
            throw new IllegalArgumentException("");
        } else {
            top = parentHeight;
        }
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(2);
            child.postOnAnimation(new SettleRunnable(this, child, state));
            return;
        }
        setStateInternal(state);
    }


    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        boolean result;
        // A sheet that is not shown ignores the rest of the gesture.
        if (!child.isShown()) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        // A down event (0) starts a fresh gesture: the pointer id is cleared and the velocity
        // tracker is recycled, so velocities never mix across gestures.
        if (action == 0) {
            activePointerId = -1;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (action != 0) {
            // Up (1) or cancel (3) ends the gesture. An ignored gesture clears the flag here and
            // is never intercepted.
            if (action == 1 || action == 3) {
                touchingScrollingChild = false;
                activePointerId = -1;
                if (this.ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
            }
        } else {
            int initialX = (int) event.getX();
            this.initialY = (int) event.getY();
            WeakReference<View> scrollingChildRef = this.scrollingChildRef;
            View scroller = scrollingChildRef != null ? scrollingChildRef.get() : null;
            // A down event inside the scrolling child records its pointer, so nested scrolling can
            // drive the sheet. Without such a pointer, the gesture is ignored if it also lands
            // outside the sheet.
            if (scroller != null && parent.isPointInChildBounds(scroller, initialX, this.initialY)) {
                this.activePointerId = event.getPointerId(event.getActionIndex());
                this.touchingScrollingChild = true;
            }
            this.ignoreEvents = this.activePointerId == -1 ? !parent.isPointInChildBounds(child, initialX, this.initialY) : false;
        }
        // Unless the gesture is ignored, the drag helper gets the first chance to intercept.
        if (!ignoreEvents) {
            if (dragHelper.shouldInterceptTouchEvent(event)) {
                return true;
            }
        }

        View scrollingChild = scrollingChildRef.get();
        // On a move (2), when not already dragging and the finger is outside the scrolling child,
        // the sheet intercepts once vertical travel from initialY passes touch slop. For example,
        // with slop 16, a down at 500 and a move at 520, the travel is 20 > 16, so it intercepts.
        if (action == 2 && scrollingChild != null && !ignoreEvents && state != 1) {
            result = !parent.isPointInChildBounds(scrollingChild, (int) event.getX(), (int) event.getY());
        } else {
            result = false;
        }
        if (result && Math.abs(initialY - event.getY()) > this.dragHelper.touchSlop) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        int top;
        int peek;
        if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            child.setFitsSystemWindows(true);
        }
        // The top is captured before the parent lays out the child, so a dragging or settling
        // sheet can be shifted back to it afterwards.
        top = child.getTop();
        parent.LFFFF(layoutDirection, child);
        parentHeight = parent.getHeight();
        // The automatic peek leaves a 16:9 strip of the width above the sheet and is never below
        // minimumTopOffset. For example, a 1080x1920 parent gives 1920 - 9720/16 = 1920 - 607 =
        // 1313, so the collapsed top is 607.
        if (fitToContents) {
            if (minimumTopOffset == 0) {
                minimumTopOffset = parent.getResources().getDimensionPixelSize(R.dimen.kd);
            }
            peek = Math.max(minimumTopOffset, parentHeight - ((parent.getWidth() * 9) / 16));
        } else {
            peek = peekHeight;
        }
        int childHeight = child.getHeight();
        // A child taller than the parent clamps expandedOffset to 0. For example, parent 1920,
        // child 1500 and peek 1313 give expanded 420 and collapsed max(607, 420) = 607.
        expandedOffset = Math.max(0, parentHeight - childHeight);
        collapsedOffset = Math.max(parentHeight - peek, expandedOffset);
        int currentState = state;
        if (currentState == 3) {
            int oldTop = child.getTop();
            int expandedOffset = this.expandedOffset;
            if (oldTop != expandedOffset) {
                ViewOffsets.offsetTopAndBottom(expandedOffset, child);
            }
        } else {
            if (hideable && currentState == 5) {
                ViewOffsets.offsetTopAndBottom(parentHeight, child);
            } else if (currentState == 4) {
                ViewOffsets.offsetTopAndBottom(collapsedOffset, child);
            } else if (currentState == 1 || currentState == 2) {
                ViewOffsets.offsetTopAndBottom(top - child.getTop(), child);
            }
        }

        // The drag helper is created on the first layout and reused afterwards. The touch handlers
        // use it without creating it.
        if (this.dragHelper == null) {
            dragHelper = new DragHelper(parent.getContext(), parent, dragCallback);
        }
        this.viewRef = new WeakReference<>(child);
        // Both references are refreshed on every layout, which picks up a replaced child or a new
        // current pager page.
        this.scrollingChildRef = new WeakReference<>(this.findScrollingChild(child));
        return true;
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // Only flings from the tracked scrolling child count. Unless the sheet is expanded, the
        // fling is consumed, so the child does not fling while the sheet is collapsed or moving.
        if (target != scrollingChildRef.get()) {
            return false;
        }
        return state != 3
                || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public final void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final V child, final View target, final int dx, final int dy, final int[] consumed) {
        // Only pre-scrolls from the tracked scrolling child move the sheet.
        if (target != scrollingChildRef.get()) {
            return;
        }
        final int top = child.getTop();
        final int newTop = top - dy;
        // Upward scroll lifts the sheet until it reaches expandedOffset and consumes exactly the
        // distance left. For example, with top 700, expanded 420 and dy 300, newTop is 400 < 420,
        // so 280 is consumed and the sheet becomes expanded.
        if (dy > 0) {
            if (newTop >= expandedOffset) {
                consumed[1] = dy;
                ViewOffsets.offsetTopAndBottom(-dy, child);
                setStateInternal(1);
            } else {
                consumed[1] = top - expandedOffset;
                ViewOffsets.offsetTopAndBottom(-consumed[1], child);
                setStateInternal(3);
            }
        } else if (dy < 0) {
            // Downward scroll moves the sheet only after the child can no longer scroll up. It
            // stops at collapsedOffset unless the sheet is hideable.
            if (!target.canScrollVertically(-1)) {
                if (newTop <= collapsedOffset || hideable) {
                    consumed[1] = dy;
                    ViewOffsets.offsetTopAndBottom(-dy, child);
                    setStateInternal(1);
                } else {
                    consumed[1] = top - collapsedOffset;
                    ViewOffsets.offsetTopAndBottom(-consumed[1], child);
                    setStateInternal(4);
                }
            }
        }
        dispatchOnSlide(child.getTop());
        // onStopNestedScroll reads the last dy to choose which way to settle.
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public final void onRestoreInstanceState(final CoordinatorLayout coordinatorLayout, final V child, final Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(coordinatorLayout, child, savedState.getSuperState());
        int state2 = savedState.state;
        // States 1 and 2 are restored as collapsed, because a drag or an animation does not
        // survive recreation.
        if (state2 == 1 || state2 == 2) {
            state2 = 4;
        }
        this.state = state2;
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        // Only the state is saved. Offsets are recomputed on the next layout.
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        // Only vertical nested scrolls (axis bit 2) are accepted, and the per-scroll tracking is
        // reset.
        return (axes & 2) != 0;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        final int top;
        // A sheet already at expandedOffset is simply marked expanded.
        if (child.getTop() == expandedOffset) {
            setStateInternal(3);
            return;
        }
        final WeakReference<View> scrollingChildRef = this.scrollingChildRef;
        if (scrollingChildRef == null || target != scrollingChildRef.get() || !nestedScrolled) {
            return;
        }
        int targetState = 3;
        boolean hidden = false;
        // The velocity is in px/s, capped at maximumFlingVelocity, and read for the pointer
        // recorded on the down event.
        if (lastNestedScrollDy <= 0 && hideable) {
            velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
            hidden = shouldHide(child, velocityTracker.getYVelocity(activePointerId));
        }

        // Moving up expands. A down move that shouldHide approves hides the sheet. With no
        // movement the nearer offset wins; for example, top 550, expanded 420 and collapsed 700
        // give 130 < 150, so the sheet expands. Any other down move collapses.
        if (lastNestedScrollDy > 0) {
            top = expandedOffset;
        } else if (hidden) {
            top = parentHeight;
            targetState = 5;
        } else if (lastNestedScrollDy == 0) {
            int currentTop = child.getTop();
            if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                top = expandedOffset;
            } else {
                top = collapsedOffset;
                targetState = 4;
            }
        } else {
            top = collapsedOffset;
            targetState = 4;
        }

        // While the helper slides, the state is 2 until the posted runnable finishes. If the
        // helper does not slide, the target state applies at once.
        if (dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(2);
            child.postOnAnimation(new SettleRunnable(this, child, targetState));
        } else {
            setStateInternal(targetState);
        }
        nestedScrolled = false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        final int actionMasked = event.getActionMasked();
        // While dragging, a new down event is consumed straight away.
        if (state == 1 && actionMasked == 0) {
            return true;
        }
        boolean isPointerIndexValid = true;
        // On a move (2) or pointer-up (6), the event is skipped only when the helper is dragging
        // (dragState 1) and its pointer is no longer present in the event.
        if (event.getAction() == 2 || event.getAction() == 6) {
            isPointerIndexValid = event.findPointerIndex(dragHelper.activePointerId) >= 0 || dragHelper == null || dragHelper.dragState != 1;
        }
        if (dragHelper != null && isPointerIndexValid) {
            dragHelper.processTouchEvent(event);
        }
        if (actionMasked == 0) {
            activePointerId = -1;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Once a move passes touch slop from initialY, the sheet is captured for the moving
        // pointer.
        if (actionMasked == 2 && !ignoreEvents) {
            if (Math.abs(initialY - event.getY()) > dragHelper.touchSlop) {
                dragHelper.captureChildView(event.getPointerId(event.getActionIndex()), child);
            }
        }
        // The event is consumed unless the gesture is ignored.
        return !ignoreEvents;
    }

    /**
     * Saved state holding the superclass state and the sheet state. writeToParcel writes the super
     * state and then the int, and the Parcel constructor reads the int after the superclass reads
     * its part, so the two orders must stay matched.
     */
    public static class SavedState extends AbsSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public final int state;

        public SavedState(final Parcel parcel, final ClassLoader classLoader) {
            super(parcel, classLoader);
            state = parcel.readInt();
        }

        public SavedState(final Parcelable parcelable, final int state) {
            super(parcelable);
            this.state = state;
        }

        @Override
        public final void writeToParcel(final Parcel parcel, int flags) {
            parcel.writeParcelable(this.getSuperState(), flags);
            parcel.writeInt(this.state);
        }
    }
}
