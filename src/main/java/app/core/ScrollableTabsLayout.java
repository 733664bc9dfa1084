package app.core;

import androidx.core.math.MathUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stacks up to three children: a header, the tabs and the content. Vertical drags first collapse
 * the header, up to maxScroll. After that they scroll currentScrollableView. Downward drags scroll
 * that view back to its top before the header expands again.
 */
public final class ScrollableTabsLayout extends ViewGroup {
    public int activePointerId;
    public boolean dragDecided;
    public boolean dragVertical;
    public boolean flingStarted;
    public boolean isDragging;
    public float lastTouchX;
    public float lastTouchY;
    public final int maxFlingVelocity;
    public int maxScroll;
    public final int minFlingVelocity;
    public final OverScroller scroller;
    public ScrollListener2 scrollListener;
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public View currentScrollableView;
    public int tabsMarginTop;

    /**
     * Returns true while the current view can still scroll towards its top. Returns false when
     * there is no current view.
     */
    public final boolean canChildScrollUp() {
        View view = this.currentScrollableView;
        if (view instanceof RecyclerView) {
            return view.canScrollVertically(-1);
        }
        if (view != null) {
            return view.canScrollVertically(-1);
        }
        return false;
    }

    public final void notifyScrollChanged() {
        ScrollListener2 scrollListener2 = this.scrollListener;
        if (scrollListener2 != null) {
            scrollListener2.onScrolled(getScrollY());
        }
    }

    @Override // android.view.View
    public final void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            int currY = this.scroller.getCurrY();
            if (currY != getScrollY()) {
                // Calls super directly to skip this class's clamp and early return. Listeners are
                // notified only when the offset moved.
                super.scrollTo(0, currY);
                notifyScrollChanged();
            }
            // A layout fling that ends fully collapsed with velocity left hands that velocity to a
            // RecyclerView once. flingStarted prevents a second hand-off. Returning without
            // invalidating ends the animation loop.
            if (!this.flingStarted && getScrollY() == this.maxScroll && this.scroller.getFinalY() == this.maxScroll) {
                float currVelocity = this.scroller.getCurrVelocity();
                if (currVelocity > 0.0f) {
                    this.flingStarted = true;
                    this.scroller.abortAnimation();
                    int i = (int) currVelocity;
                    View view = this.currentScrollableView;
                    if (view instanceof RecyclerView) {
                        ((RecyclerView) view).fling(0, i);
                        return;
                    }
                    return;
                }
            }
            postInvalidateOnAnimation();
        }
    }

    public final void scrollCurrentViewBy(int i) {
        View view = this.currentScrollableView;
        if (view != null) {
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollBy(0, i);
            } else {
                view.scrollBy(0, i);
            }
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action codes: 0 down, 1 up, 2 move, 3 cancel.
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 2 || actionMasked == 3) {
                if (actionMasked == 2) {
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (findPointerIndex < 0) {
                        return false;
                    }
                    float x = motionEvent.getX(findPointerIndex);
                    float y = motionEvent.getY(findPointerIndex);
                    float f = x - this.lastTouchX;
                    float f2 = y - this.lastTouchY;
                    if (!this.dragDecided) {
                        float abs = Math.abs(f);
                        float abs2 = Math.abs(f2);
                        float f3 = this.touchSlop;
                        if (abs > f3 || abs2 > f3) {
                            // z: the finger moves up while the header can still collapse. z2 takes
                            // over downward moves while the header is partly collapsed, and then
                            // holds only when the child is at its top.
                            boolean z = f2 < 0.0f && getScrollY() < this.maxScroll;
                            boolean z2 = (f2 <= 0.0f || getScrollY() <= 0) ? z : !canChildScrollUp();
                            // Any move that is more vertical than horizontal is intercepted. z2
                            // only adds exact diagonals.
                            if ((z2 && abs2 >= abs) || abs2 > abs) {
                                this.dragDecided = true;
                                this.dragVertical = true;
                                this.isDragging = true;
                                this.lastTouchX = x;
                                this.lastTouchY = y;
                                return true;
                            }
                            this.dragDecided = true;
                            this.dragVertical = false;
                            return false;
                        }
                    }
                    // Once the direction is decided, every later move repeats that decision.
                    // Before the slop is passed this returns false.
                    return this.dragVertical;
                }
                // Up and cancel end the gesture. The tracker is released and all drag state is
                // reset.
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                this.velocityTracker = null;
                this.activePointerId = -1;
                this.dragDecided = false;
                this.dragVertical = false;
                this.isDragging = false;
                return false;
            }
            return false;
        }
        // A down resets the drag state and starts a fresh velocity track. It also stops a running
        // fling so a touch catches it. It returns false so children still receive the down.
        this.activePointerId = motionEvent.getPointerId(0);
        this.lastTouchX = motionEvent.getX();
        this.lastTouchY = motionEvent.getY();
        this.dragDecided = false;
        this.dragVertical = false;
        this.isDragging = false;
        this.flingStarted = false;
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 == null) {
            this.velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker2.clear();
        }
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.addMovement(motionEvent);
        }
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            return false;
        }
        return false;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The tracker is obtained here too, because this method can see events that never passed
        // through interception.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            velocityTracker2.addMovement(motionEvent);
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (findPointerIndex < 0) {
                        return false;
                    }
                    float x = motionEvent.getX(findPointerIndex);
                    float y = motionEvent.getY(findPointerIndex);
                    float f = x - this.lastTouchX;
                    float f2 = y - this.lastTouchY;
                    if (!this.dragDecided) {
                        // The axis is chosen only when one axis both passes the slop and dominates
                        // the other.
                        if (Math.abs(f2) > this.touchSlop && Math.abs(f2) > Math.abs(f)) {
                            this.dragDecided = true;
                            this.dragVertical = true;
                            this.isDragging = true;
                        } else if (Math.abs(f) > this.touchSlop && Math.abs(f) > Math.abs(f2)) {
                            this.dragDecided = true;
                            this.dragVertical = false;
                        }
                    }
                    if (!this.dragVertical) {
                        return false;
                    }
                    if (!this.isDragging) {
                        this.isDragging = true;
                    }
                    // A positive value means the finger moved up, which scrolls the content down.
                    int i = (int) (this.lastTouchY - y);
                    if (i != 0) {
                        int scrollY = getScrollY();
                        if (i > 0) {
                            if (scrollY >= this.maxScroll) {
                                scrollCurrentViewBy(i);
                            } else {
                                // The header takes what it has left and the child takes the rest.
                                // Example: maxScroll 300, scrollY 280, finger up 50: the header
                                // scrolls 20 and the child 30.
                                int min = Math.min(i, this.maxScroll - scrollY);
                                scrollBy(0, min);
                                int i2 = i - min;
                                if (i2 != 0) {
                                    scrollCurrentViewBy(i2);
                                }
                            }
                        } else if (canChildScrollUp()) {
                            scrollCurrentViewBy(i);
                        } else if (scrollY > 0) {
                            // The offset is clamped so it never goes below 0. Example: scrollY 10
                            // and i -40 scrolls by -10.
                            scrollBy(0, Math.max(i, -scrollY));
                        }
                    }
                    // Positions update only on vertical drags. A horizontal drag returns earlier
                    // and keeps its starting point.
                    this.lastTouchX = x;
                    this.lastTouchY -= i;
                    return true;
                }
                if (actionMasked != 3) {
                    // 6 is pointer-up. When the tracked pointer lifts, tracking moves to the other
                    // of the first two pointers.
                    if (actionMasked == 6) {
                        int actionIndex = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                            int i3 = actionIndex == 0 ? 1 : 0;
                            this.activePointerId = motionEvent.getPointerId(i3);
                            this.lastTouchX = motionEvent.getX(i3);
                            this.lastTouchY = motionEvent.getY(i3);
                        }
                    }
                    return super.onTouchEvent(motionEvent);
                }
            }
            if (this.isDragging) {
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                }
                VelocityTracker velocityTracker3 = this.velocityTracker;
                // The velocity is negated so its sign matches the scroll direction: positive moves
                // the content up. Its units are pixels per second, capped at maxFlingVelocity.
                int i4 = (int) (-(velocityTracker3 != null ? velocityTracker3.getYVelocity(this.activePointerId) : 0.0f));
                if (Math.abs(i4) > this.minFlingVelocity && i4 != 0) {
                    int scrollY2 = getScrollY();
                    if (i4 > 0) {
                        // With the header fully collapsed, the fling goes straight to a
                        // RecyclerView. Any other view gets no fling.
                        if (scrollY2 >= this.maxScroll) {
                            View view = this.currentScrollableView;
                            if (view instanceof RecyclerView) {
                                ((RecyclerView) view).fling(0, i4);
                            }
                        } else {
                            this.flingStarted = false;
                            // The fling is bounded to 0..maxScroll. computeScroll passes any
                            // leftover to the child.
                            this.scroller.fling(0, scrollY2, 0, i4, 0, 0, 0, this.maxScroll);
                            postInvalidateOnAnimation();
                        }
                    } else if (canChildScrollUp()) {
                        View view2 = this.currentScrollableView;
                        if (view2 instanceof RecyclerView) {
                            ((RecyclerView) view2).fling(0, i4);
                        }
                    } else if (scrollY2 > 0) {
                        this.flingStarted = false;
                        this.scroller.fling(0, scrollY2, 0, i4, 0, 0, 0, this.maxScroll);
                        postInvalidateOnAnimation();
                    }
                }
            }
            VelocityTracker velocityTracker4 = this.velocityTracker;
            if (velocityTracker4 != null) {
                velocityTracker4.recycle();
            }
            this.velocityTracker = null;
            this.activePointerId = -1;
            this.dragDecided = false;
            this.dragVertical = false;
            this.isDragging = false;
            // Up and cancel are always consumed.
            return true;
        }
        this.activePointerId = motionEvent.getPointerId(0);
        this.lastTouchX = motionEvent.getX();
        this.lastTouchY = motionEvent.getY();
        this.dragDecided = false;
        this.dragVertical = false;
        this.isDragging = false;
        this.flingStarted = false;
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
        // Consuming the down ensures the rest of the gesture arrives here.
        return true;
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public final void requestDisallowInterceptTouchEvent(boolean z) {
        // A child's request to stop interception is ignored while the header can still collapse,
        // or can still expand with the child at its top. Requests to allow interception always
        // pass.
        boolean canChildScrollUp;
        boolean z2 = true;
        if (getScrollY() > 0) {
            canChildScrollUp = !canChildScrollUp();
        } else {
            canChildScrollUp = false;
        }
        if (getScrollY() >= this.maxScroll) {
            z2 = false;
        }
        if (z && (canChildScrollUp || z2)) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(z);
    }

    public final void setCurrentScrollableView(View view) {
        this.currentScrollableView = view;
    }

    public final void setOnScrollListener(ScrollListener2 scrollListener2) {
        this.scrollListener = scrollListener2;
        // Reports the current offset immediately, so a new listener need not wait for a scroll.
        notifyScrollChanged();
    }

    public final void setTabsMarginTop(int i) {
        this.tabsMarginTop = i;
        // The margin affects both the content height and maxScroll, so a new layout pass is
        // needed.
        requestLayout();
    }

    public ScrollableTabsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.scroller = new OverScroller(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // -1 means no pointer is tracked.
        this.activePointerId = -1;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        View childAt = getChildCount() > 0 ? getChildAt(0) : null;
        View childAt2 = getChildCount() > 1 ? getChildAt(1) : null;
        View childAt3 = getChildCount() > 2 ? getChildAt(2) : null;
        // 1073741824 is EXACTLY. Header and tabs get the full width and an unspecified height.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, 1073741824);
        if (childAt != null) {
            childAt.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        int measuredHeight;
        if (childAt2 != null) {
            childAt2.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
            measuredHeight = childAt2.getMeasuredHeight();
        } else {
            measuredHeight = 0;
        }
        // The third child fills what is left below the tabs and the status bar
        int contentHeight = Math.max(0, size2 - this.tabsMarginTop - measuredHeight - UiUtils.getStatusBarHeight(getContext()));
        if (childAt3 != null) {
            // Example: height 2000, margin 100, tabs 120 and status bar 60 give content 1720.
            childAt3.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(contentHeight, 1073741824));
        }
        setMeasuredDimension(size, size2);
    }

    @Override // android.view.View
    public final void scrollTo(int i, int i2) {
        // The offset is clamped to [0, maxScroll]. Listeners hear nothing when the clamped value
        // equals the current offset.
        int clamp = MathUtils.clamp(i2, 0, this.maxScroll);
        if (clamp == getScrollY()) {
            return;
        }
        super.scrollTo(i, clamp);
        notifyScrollChanged();
    }

    @Override // android.view.ViewGroup, android.view.ViewGroup
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int measuredHeight;
        View childAt = getChildCount() > 0 ? getChildAt(0) : null;
        View childAt2 = getChildCount() > 1 ? getChildAt(1) : null;
        View childAt3 = getChildCount() > 2 ? getChildAt(2) : null;
        int i5 = 0;
        if (childAt != null) {
            childAt.layout(0, 0, getMeasuredWidth(), childAt.getMeasuredHeight());
            measuredHeight = childAt.getMeasuredHeight() + 0;
        } else {
            measuredHeight = 0;
        }
        if (childAt2 != null) {
            childAt2.layout(0, measuredHeight, getMeasuredWidth(), childAt2.getMeasuredHeight() + measuredHeight);
            measuredHeight += childAt2.getMeasuredHeight();
        }
        if (childAt3 != null) {
            childAt3.layout(0, measuredHeight, getMeasuredWidth(), childAt3.getMeasuredHeight() + measuredHeight);
        }
        if (childAt != null) {
            i5 = childAt.getMeasuredHeight();
        }
        // Example: header 400 and margin 100 give maxScroll 300, which keeps the tabs 100 px below
        // the top when collapsed.
        this.maxScroll = i5 - this.tabsMarginTop;
        // If the header shrank, the offset is pulled back inside the new range.
        if (getScrollY() > this.maxScroll) {
            super.scrollTo(getScrollX(), this.maxScroll);
        }
        notifyScrollChanged();
    }
}
