/*
 * Splits vertical scrolling between a collapsible header and a scrollable content view. Child 0 is
 * the header, child 1 the tabs and child 2 the content, stacked top to bottom, and this layout's
 * own scrollY runs from 0 to maxScroll, which onLayout sets to header height minus tabsMarginTop.
 * Upward drags and flings collapse the header first and pass the remainder to
 * currentScrollableView; downward ones scroll that view back to its top before expanding the
 * header. onInterceptTouchEvent picks the drag direction, onTouchEvent applies movement and starts
 * flings, and computeScroll advances a header fling and hands leftover speed to a RecyclerView.
 */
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

public final class ScrollableTabsLayout extends ViewGroup {
    /**
     * The pointer whose motion drives the drag, or -1 between gestures.
     */
    public int activePointerId;
    /**
     * Set once movement passes touchSlop, and the direction then holds for the rest of the
     * gesture. It is cleared on down, up and cancel.
     */
    public boolean dragDecided;
    public boolean dragVertical;
    /**
     * Set when a header fling hands its leftover speed to the content, so computeScroll does that
     * at most once per fling. It is cleared on every down and before every new header fling.
     */
    public boolean flingStarted;
    /**
     * Only a gesture marked as dragging can end in a fling on up or cancel.
     */
    public boolean isDragging;
    public float lastTouchX;
    /**
     * During a drag, lastTouchY moves by the whole pixels consumed instead of being set to the
     * pointer position, so fractions carry over to the next move.
     */
    public float lastTouchY;
    public final int maxFlingVelocity;
    /**
     * The upper bound of scrollY, recomputed in onLayout. It is 0 until the first layout, so the
     * clamp in scrollTo allows no scrolling before then.
     */
    public int maxScroll;
    public final int minFlingVelocity;
    public final OverScroller scroller;
    public VerticalScrollListener scrollListener;
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    /**
     * Receives the scroll the header cannot take. Only a RecyclerView also receives flings.
     */
    public View currentScrollableView;
    /**
     * How much of the header stays on screen when fully collapsed. It lowers maxScroll and the
     * content height.
     */
    public int tabsMarginTop;

    /**
     * True while the content can still scroll toward its top, so a downward move goes to it first.
     * With no content view this is false and the header takes every downward move.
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

    /**
     * Reports the current scrollY. It runs after each change and when a listener is set.
     */
    public final void notifyScrollChanged() {
        VerticalScrollListener listener = this.scrollListener;
        if (listener != null) {
            listener.onScrolled(getScrollY());
        }
    }

    @Override // android.view.View
    public final void computeScroll() {
        // Runs each frame while a header fling is active. super.scrollTo skips the clamping
        // override because the fling is already bounded to 0..maxScroll, which is why the listener
        // is notified here.
        if (this.scroller.computeScrollOffset()) {
            int currY = this.scroller.getCurrY();
            if (currY != getScrollY()) {
                super.scrollTo(0, currY);
                notifyScrollChanged();
            }
            // Handover: a collapsing fling that has reached maxScroll and still has speed is
            // stopped, and that speed flings the RecyclerView. Example: with maxScroll 400, a
            // fling from 0 that ends at 400 and still has 1800 px/s there becomes
            // RecyclerView.fling(0, 1800).
            if (!this.flingStarted && getScrollY() == this.maxScroll && this.scroller.getFinalY() == this.maxScroll) {
                float currVelocity = this.scroller.getCurrVelocity();
                // During a fling getCurrVelocity is a magnitude, so this only rules out a spent
                // fling. The direction is already known from the final position.
                if (currVelocity > 0.0f) {
                    this.flingStarted = true;
                    this.scroller.abortAnimation();
                    int velocity = (int) currVelocity;
                    View view = this.currentScrollableView;
                    if (view instanceof RecyclerView) {
                        ((RecyclerView) view).fling(0, velocity);
                        // Returning without postInvalidateOnAnimation ends the header animation. A
                        // content view that is not a RecyclerView gets no fling.
                        return;
                    }
                    return;
                }
            }
            // Asks for the next frame so computeScroll keeps running until the scroller finishes.
            postInvalidateOnAnimation();
        }
    }

    /**
     * A positive dy scrolls the content toward its end and a negative one toward its top. Nothing
     * happens without a content view.
     */
    public final void scrollCurrentViewBy(int dy) {
        View view = this.currentScrollableView;
        if (view != null) {
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollBy(0, dy);
            } else {
                view.scrollBy(0, dy);
            }
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Actions other than down, up, move and cancel, such as a second pointer going down, are
        // not intercepted and change no state.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_MOVE || actionMasked == MotionEvent.ACTION_CANCEL) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    // The tracked pointer is not in this event, so nothing is intercepted.
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    float dx = x - this.lastTouchX;
                    float dy = y - this.lastTouchY;
                    // Until the move passes touchSlop on either axis, nothing is decided, and the
                    // still-false dragVertical is returned below.
                    if (!this.dragDecided) {
                        float absDx = Math.abs(dx);
                        float absDy = Math.abs(dy);
                        float slop = this.touchSlop;
                        if (absDx > slop || absDy > slop) {
                            // collapsing: the finger moves up while the header can still collapse. headerTakesDrag takes
                            // over downward moves while the header is partly collapsed, and then
                            // holds only when the child is at its top.
                            boolean collapsing = dy < 0.0f && getScrollY() < this.maxScroll;
                            boolean headerTakesDrag = (dy <= 0.0f || getScrollY() <= 0) ? collapsing : !canChildScrollUp();
                            // Any move that is more vertical than horizontal is intercepted. headerTakesDrag
                            // only adds exact diagonals.
                            if ((headerTakesDrag && absDy >= absDx) || absDy > absDx) {
                                this.dragDecided = true;
                                this.dragVertical = true;
                                this.isDragging = true;
                                // Resetting the last position makes onTouchEvent measure from the
                                // point of interception, so the slop distance is not applied as a
                                // jump.
                                this.lastTouchX = x;
                                this.lastTouchY = y;
                                return true;
                            }
                            // A horizontal move is left to the children for the rest of the
                            // gesture.
                            this.dragDecided = true;
                            this.dragVertical = false;
                            return false;
                        }
                    }
                    // Once decided, the locked direction is returned.
                    return this.dragVertical;
                }
                // Up or cancel ends the gesture, so the tracker is released and every drag flag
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
        // Down starts a new gesture and is never intercepted, so children still receive it.
        this.activePointerId = motionEvent.getPointerId(0);
        this.lastTouchX = motionEvent.getX();
        this.lastTouchY = motionEvent.getY();
        this.dragDecided = false;
        this.dragVertical = false;
        this.isDragging = false;
        this.flingStarted = false;
        // A tracker that is already held is reused and only cleared.
        VelocityTracker existingTracker = this.velocityTracker;
        if (existingTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        } else {
            existingTracker.clear();
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        // A touch during a header fling stops the fling where it is.
        if (!this.scroller.isFinished()) {
            this.scroller.abortAnimation();
            return false;
        }
        return false;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A tracker is obtained here if none is held, and it is fed every event so that fling
        // speed covers the whole drag.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(motionEvent);
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    // An event without the tracked pointer is ignored.
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float x = motionEvent.getX(pointerIndex);
                    float y = motionEvent.getY(pointerIndex);
                    float dx = x - this.lastTouchX;
                    float dy = y - this.lastTouchY;
                    // The direction is fixed only when one axis both passes touchSlop and exceeds
                    // the other. Until then the event is reported as unhandled, and the last
                    // position is kept so the distance keeps growing from the down point.
                    if (!this.dragDecided) {
                        if (Math.abs(dy) > this.touchSlop && Math.abs(dy) > Math.abs(dx)) {
                            this.dragDecided = true;
                            this.dragVertical = true;
                            this.isDragging = true;
                        } else if (Math.abs(dx) > this.touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            this.dragDecided = true;
                            this.dragVertical = false;
                        }
                    }
                    // A horizontal or still undecided gesture moves nothing.
                    if (!this.dragVertical) {
                        return false;
                    }
                    if (!this.isDragging) {
                        this.isDragging = true;
                    }
                    // Positive when the finger moves up, which collapses the header. The cast to
                    // int drops the fraction, and the update of lastTouchY below keeps it.
                    int scrollDelta = (int) (this.lastTouchY - y);
                    if (scrollDelta != 0) {
                        int scrollY = getScrollY();
                        if (scrollDelta > 0) {
                            // With the header fully collapsed, all upward movement goes to the
                            // content.
                            if (scrollY >= this.maxScroll) {
                                scrollCurrentViewBy(scrollDelta);
                            } else {
                                // The header takes what it can and the content gets the rest.
                                // Example: scrollY 350, maxScroll 400 and scrollDelta 80 give 50
                                // to the header and 30 to the content.
                                int headerScroll = Math.min(scrollDelta, this.maxScroll - scrollY);
                                scrollBy(0, headerScroll);
                                int childScroll = scrollDelta - headerScroll;
                                if (childScroll != 0) {
                                    scrollCurrentViewBy(childScroll);
                                }
                            }
                        } else if (canChildScrollUp()) {
                            scrollCurrentViewBy(scrollDelta);
                        } else if (scrollY > 0) {
                            // The offset is clamped so it never goes below 0. Example: scrollY 10
                            // and scrollDelta -40 scrolls by -10.
                            scrollBy(0, Math.max(scrollDelta, -scrollY));
                        }
                    }
                    // Subtracting the consumed delta leaves the fraction for the next move.
                    // Example: lastTouchY 100.0 and y 97.4 give scrollDelta 2 and a new lastTouchY
                    // of 98.0, keeping 0.6.
                    this.lastTouchX = x;
                    this.lastTouchY -= scrollDelta;
                    return true;
                }
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        int actionIndex = motionEvent.getActionIndex();
                        if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                            // When the tracked pointer lifts, tracking moves to whichever of
                            // indices 0 and 1 is not lifting. The last position is reset to that
                            // pointer so the drag does not jump.
                            int newPointerIndex = actionIndex == 0 ? 1 : 0;
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                            this.lastTouchX = motionEvent.getX(newPointerIndex);
                            this.lastTouchY = motionEvent.getY(newPointerIndex);
                        }
                    }
                    // Every other action gets the default handling.
                    return super.onTouchEvent(motionEvent);
                }
            }
            // Both up and cancel arrive here, and only a vertical drag can fling.
            if (this.isDragging) {
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    // Velocity in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                }
                VelocityTracker currentTracker = this.velocityTracker;
                // Negated so that, as with scrollDelta, a positive value means the finger moved
                // up.
                int flingVelocity = (int) (-(currentTracker != null ? currentTracker.getYVelocity(this.activePointerId) : 0.0f));
                if (Math.abs(flingVelocity) > this.minFlingVelocity && flingVelocity != 0) {
                    int scrollY = getScrollY();
                    // Upward fling: with the header collapsed the RecyclerView flings directly;
                    // otherwise the header flings toward maxScroll, and computeScroll passes on
                    // any leftover speed.
                    if (flingVelocity > 0) {
                        if (scrollY >= this.maxScroll) {
                            View view = this.currentScrollableView;
                            if (view instanceof RecyclerView) {
                                ((RecyclerView) view).fling(0, flingVelocity);
                            }
                        } else {
                            this.flingStarted = false;
                            // The header fling is bounded to scrollY 0..maxScroll.
                            this.scroller.fling(0, scrollY, 0, flingVelocity, 0, 0, 0, this.maxScroll);
                            postInvalidateOnAnimation();
                        }
                    } else if (canChildScrollUp()) {
                        View view = this.currentScrollableView;
                        if (view instanceof RecyclerView) {
                            ((RecyclerView) view).fling(0, flingVelocity);
                        }
                    } else if (scrollY > 0) {
                        this.flingStarted = false;
                        this.scroller.fling(0, scrollY, 0, flingVelocity, 0, 0, 0, this.maxScroll);
                        postInvalidateOnAnimation();
                    }
                }
            }
            // Gesture state is reset after every up or cancel, whether or not a drag happened.
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            this.velocityTracker = null;
            this.activePointerId = -1;
            this.dragDecided = false;
            this.dragVertical = false;
            this.isDragging = false;
            return true;
        }
        // Down is always consumed so this view receives the rest of the gesture even when no child
        // takes it, and any running fling is stopped.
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
        return true;
    }

    @Override // android.view.ViewGroup, android.view.ViewParent
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Ignores a child's request to block interception while the header can still collapse, or
        // can still expand with the content at its top. This keeps onInterceptTouchEvent seeing
        // the gesture so it can take over. Requests to allow interception always pass. Example:
        // scrollY 0 with maxScroll 400 makes canCollapse true, so the request is dropped.
        boolean canExpand;
        boolean canCollapse = true;
        if (getScrollY() > 0) {
            canExpand = !canChildScrollUp();
        } else {
            canExpand = false;
        }
        if (getScrollY() >= this.maxScroll) {
            canCollapse = false;
        }
        if (disallowIntercept && (canExpand || canCollapse)) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public final void setCurrentScrollableView(View view) {
        this.currentScrollableView = view;
    }

    public final void setOnScrollListener(VerticalScrollListener listener) {
        // The current position is reported at once, so the listener starts in sync.
        this.scrollListener = listener;
        notifyScrollChanged();
    }

    public final void setTabsMarginTop(int marginTop) {
        this.tabsMarginTop = marginTop;
        // maxScroll and the content height both depend on the margin, so a new layout is needed.
        requestLayout();
    }

    public ScrollableTabsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.scroller = new OverScroller(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Touch slop and fling limits are scaled for the screen density.
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.activePointerId = -1;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes of the specs are used, whatever their mode. Children after the third are
        // neither measured nor laid out.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        View tabs = getChildCount() > 1 ? getChildAt(1) : null;
        View content = getChildCount() > 2 ? getChildAt(2) : null;
        // Header and tabs get the full width and an unspecified height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        if (header != null) {
            header.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        int tabsHeight;
        if (tabs != null) {
            tabs.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            tabsHeight = tabs.getMeasuredHeight();
        } else {
            tabsHeight = 0;
        }
        // The third child fills what is left below the tabs and the status bar
        int contentHeight = Math.max(0, height - this.tabsMarginTop - tabsHeight - UiUtils.getStatusBarHeight(getContext()));
        // Example: height 2000, tabsMarginTop 100, tabs 120 and a status bar of 60 give a content
        // height of 1720.
        if (content != null) {
            content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(contentHeight, View.MeasureSpec.EXACTLY));
        }
        // This view always takes the full given size, while its children together can be taller;
        // scrolling reveals the difference.
        setMeasuredDimension(width, height);
    }

    @Override // android.view.View
    public final void scrollTo(int x, int y) {
        // All scrolling of this view, including scrollBy from onTouchEvent, is clamped to
        // 0..maxScroll here and reported only when scrollY actually changes.
        int clampedY = MathUtils.clamp(y, 0, this.maxScroll);
        if (clampedY == getScrollY()) {
            return;
        }
        super.scrollTo(x, clampedY);
        notifyScrollChanged();
    }

    @Override // android.view.ViewGroup, android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop;
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        View tabs = getChildCount() > 1 ? getChildAt(1) : null;
        View content = getChildCount() > 2 ? getChildAt(2) : null;
        int headerHeight = 0;
        // Children are stacked from the top in order: header, tabs, content.
        if (header != null) {
            header.layout(0, 0, getMeasuredWidth(), header.getMeasuredHeight());
            childTop = header.getMeasuredHeight() + 0;
        } else {
            childTop = 0;
        }
        if (tabs != null) {
            tabs.layout(0, childTop, getMeasuredWidth(), tabs.getMeasuredHeight() + childTop);
            childTop += tabs.getMeasuredHeight();
        }
        if (content != null) {
            content.layout(0, childTop, getMeasuredWidth(), content.getMeasuredHeight() + childTop);
        }
        if (header != null) {
            headerHeight = header.getMeasuredHeight();
        }
        // Example: a header of 500 and tabsMarginTop 100 give maxScroll 400, so 100 pixels of
        // header stay visible when collapsed.
        this.maxScroll = headerHeight - this.tabsMarginTop;
        // If the header shrank, the position is pulled back to the new maxScroll. The listener
        // below is notified after every layout either way.
        if (getScrollY() > this.maxScroll) {
            super.scrollTo(getScrollX(), this.maxScroll);
        }
        notifyScrollChanged();
    }
}
