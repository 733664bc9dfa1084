/*
 * A horizontal swipe container that places a sidebar (child 0) and the main content (child 1) side
 * by side and slides between them by scrolling itself. onInterceptTouchEvent decides when a drag
 * belongs to the layout, onTouchEvent moves the offset with the finger and on release passes a
 * target to smoothScrollTo, whose Scroller run is stepped in computeScroll. When that run settles
 * at offset 0 or at the menu width, computeScroll marks the sidebar open or calls closeSideBar,
 * and both notify the SideBarListener. onScrollChanged reports the first movement and fades an
 * overlay on the content.
 */
package com.ss.android.ugc.aweme.sidebar.ui;

import X.ActionHandler;
import X.DimensionUtils;
import X.DimenResolver;
import X.SideBarListener;
import kotlin.Lazy;
import kotlin.LazyKt;

import Y.ACListenerS9S0100000_3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.tiktok.lite.go.R;

public final class LiteHomeSwipeLayout extends ViewGroup {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Passed to each open or close callback and then reset to "slide", so a value set beforehand
     * applies to that one event only.
     */
    public String slideState = "slide";
    public SideBarListener onSideBarListener;
    public float downX;
    public float downY;
    public float lastX;
    public final Scroller scroller;
    /**
     * Set only when an animation settles at offset 0 and cleared by closeSideBar; while true,
     * onTouchEvent handles touches even with sliding disabled.
     */
    public boolean isSideBarOpen;
    public VelocityTracker velocityTracker;
    public boolean isSlideEnabled;
    public final int screenWidth;
    public final int menuWidth;
    /**
     * True from smoothScrollTo until computeScroll finds the Scroller done; both touch handlers
     * swallow every event meanwhile.
     */
    public boolean isAnimating;
    public int maxFlingVelocity;
    public final Lazy slopThreshold;
    /**
     * Makes onSideBarScrolled fire at most once per closed spell; closeSideBar clears it.
     */
    public boolean isReported;
    public View overlayView;

    public LiteHomeSwipeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public LiteHomeSwipeLayout(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops the attribute set; the two-argument constructor passes 4, so its
        // attributes are kept.
        super(context, (flags & 2) != 0 ? null : attributeSet);
        this.slopThreshold = LazyKt.lazy(new ActionHandler(context, 297));
        this.scroller = new Scroller(context);
        // Read once here and used by measuring and layout; e.g. a 1080 px screen gives a menuWidth
        // of 918.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The sidebar takes 85% of the screen width.
        this.menuWidth = (int) (this.screenWidth * 0.85);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        if (viewConfiguration != null) {
            viewConfiguration.getScaledMinimumFlingVelocity();
            // Caps the velocity that onTouchEvent computes on release.
            this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        }
    }

    public final void setOnSideBarListener(SideBarListener sideBarListener) {
        this.onSideBarListener = sideBarListener;
    }

    /**
     * Starts a 300 ms Scroller run from the current offset to targetX; e.g. from 500 to 918 the
     * Scroller gets dx 418. The invalidate makes the framework call computeScroll, which applies
     * each step.
     */
    public final void smoothScrollTo(int targetX) {
        if (this.scroller != null) {
            this.scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 300);
        }
        this.isAnimating = true;
        try {
            invalidate();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void computeScroll() {
        // While the run is active, each frame scrolls to the Scroller position and posts another
        // invalidate to keep frames coming.
        if (this.scroller != null && this.scroller.computeScrollOffset()) {
            if (this.scroller != null) {
                scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            }
            postInvalidate();
        } else {
            // Once finished, the settled offset decides whether the sidebar counts as open or
            // closed.
            if (this.isAnimating) {
                this.isAnimating = false;
            }
            // A scroll offset of 0 shows the sidebar; the full menu width hides it.
            boolean isRtl = getLayoutDirection() == 1;
            // RTL offsets run from -menuWidth to 0, as onTouchEvent clamps them, so the closed
            // check below compares the magnitude.
            if (isRtl) {
                if (getScrollX() == 0) {
                    if (!this.isSideBarOpen) {
                        // The flag is set before the child check, so it stays set even when no
                        // callback fires because child 0 is not a FrameLayout.
                        this.isSideBarOpen = true;
                        FrameLayout frameLayout = null;
                        try {
                            View childAt = getChildAt(0);
                            if (!(childAt instanceof FrameLayout)) {
                                return;
                            }
                            frameLayout = (FrameLayout)childAt;
                        } catch (Throwable ignored) {
                        }
                        if (frameLayout == null) {
                            return;
                        }
                        SideBarListener sideBarListener = this.onSideBarListener;
                        if (sideBarListener != null) {
                            sideBarListener.onSideBarOpened(frameLayout, this.slideState);
                        }
                        this.slideState = "slide";
                    }
                } else if (Math.abs(getScrollX()) == this.menuWidth) {
                    closeSideBar();
                }
            } else if (getScrollX() == 0) {
                if (!this.isSideBarOpen) {
                    this.isSideBarOpen = true;
                    FrameLayout frameLayout = null;
                    try {
                        View childAt = getChildAt(0);
                        if (!(childAt instanceof FrameLayout)) {
                            return;
                        }
                        frameLayout = (FrameLayout)childAt;
                    } catch (Throwable ignored) {
                    }
                    if (frameLayout != null) {
                        SideBarListener sideBarListener = this.onSideBarListener;
                        if (sideBarListener != null) {
                            sideBarListener.onSideBarOpened(frameLayout, this.slideState);
                        }
                        this.slideState = "slide";
                    }
                }
            } else if (getScrollX() == this.menuWidth) {
                closeSideBar();
            }
        }
    }

    /**
     * Does nothing unless open; it clears the open and report flags first, then calls
     * onSideBarClosed only if child 0 is a FrameLayout.
     */
    public final void closeSideBar() {
        if (this.isSideBarOpen) {
            this.isSideBarOpen = false;
            this.isReported = false;
            FrameLayout frameLayout = null;
            try {
                View childAt = getChildAt(0);
                if (!(childAt instanceof FrameLayout)) {
                    return;
                }
                frameLayout = (FrameLayout)childAt;
            } catch (Throwable ignored) {
            }
            if (frameLayout == null) {
                return;
            }
            SideBarListener sideBarListener = this.onSideBarListener;
            if (sideBarListener != null) {
                sideBarListener.onSideBarClosed(frameLayout, this.slideState);
            }
            this.slideState = "slide";
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // During an animation every event is taken, so a new drag cannot fight the Scroller.
        if (this.isAnimating) {
            return true;
        }
        // The tracker is shared with onTouchEvent, which recycles and nulls it on release.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(motionEvent);
        }
        int action = motionEvent.getAction();
        // ACTION_DOWN records the start point; if a Scroller run is still active, it is stopped
        // where it is and the gesture is taken over.
        if (action == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.lastX = this.downX;
            if (this.scroller != null && !this.scroller.isFinished()) {
                if (this.scroller != null) {
                    this.scroller.abortAnimation();
                }
                return true;
            }
            return false;
        } else if (action != 2) {
            return false;
        } else {
            float startX = this.downX;
            float x = motionEvent.getX();
            float dx = x - startX;
            float startY = this.downY;
            float dy = motionEvent.getY() - startY;
            // Intercept only mostly-horizontal drags (under 30 degrees) in the relevant direction.
            if (this.isSideBarOpen) {
                // While open, the drag must head toward closing by over 10 px. E.g. LTR with dx
                // -20 and dy 10 gives atan(0.5), about 26.6 degrees, under 30, so it is
                // intercepted.
                if ((getLayoutDirection() == 1 ? dx > 10.0f : dx < -10.0f) && Math.toDegrees(Math.abs((float)Math.atan((double)(dy / dx)))) < 30.0d) {
                    return true;
                }
                return false;
            } else if (startY > ((Number)this.slopThreshold.getValue()).intValue() && (getLayoutDirection() == 1 ? dx < -10.0f : dx > 10.0f) && Math.toDegrees(Math.abs((float)Math.atan((double)(dy / dx)))) < 30.0d) {
                return this.isSlideEnabled;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With fewer than two children nothing is placed. In LTR the menu spans 0 to 918 and the
        // content 918 to 1998 on a 1080 px screen, so an offset of menuWidth shows the content.
        if (getChildCount() >= 2) {
            View childAt = getChildAt(0);
            View contentView = getChildAt(1);
            int height = bottom - top;
            if (getLayoutDirection() == 1) {
                contentView.layout(0, 0, this.screenWidth, height);
                childAt.layout(this.screenWidth, 0, this.screenWidth + this.menuWidth, height);
                return;
            }
            childAt.layout(0, 0, this.menuWidth, height);
            contentView.layout(this.menuWidth, 0, this.menuWidth + this.screenWidth, height);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sized children get the parent's height spec unchanged, while their widths are fixed
        // to menuWidth and screenWidth.
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int makeMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec));
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            switch (index) {
                case 0:
                    childAt.measure(MeasureSpec.makeMeasureSpec(this.menuWidth, 1073741824), makeMeasureSpec);
                    break;
                case 1:
                    childAt.measure(MeasureSpec.makeMeasureSpec(this.screenWidth, 1073741824), makeMeasureSpec);
                    break;
                default:
                    // Extra children are not measured themselves; the size super sets is replaced
                    // by the final setMeasuredDimension.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
            }
        }
        // The layout is wider than the screen, e.g. 1080 + 918 = 1998 px, which is what makes
        // scrolling between the two children possible.
        setMeasuredDimension(this.screenWidth + this.menuWidth, size);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        int hasFrame;
        super.onScrollChanged(l, t, oldl, oldt);
        int abs = Math.abs(l);
        // The first nonzero offset while closed sets isReported even when child 0 is not a
        // FrameLayout and no callback fires.
        if (abs > 0 && !this.isSideBarOpen && !this.isReported) {
            FrameLayout frameLayout = null;
            this.isReported = true;
            try {
                View childAt = getChildAt(0);
                if (!(childAt instanceof FrameLayout)) {
                    hasFrame = 0;
                } else {
                    frameLayout = (FrameLayout)childAt;
                    if (frameLayout == null) {
                        hasFrame = 0;
                    } else {
                        hasFrame = 1;
                    }
                }
            } catch (Throwable ignored) {
                hasFrame = 0;
            }
            if (hasFrame != 0) {
                SideBarListener sideBarListener = this.onSideBarListener;
                if (sideBarListener != null) {
                    sideBarListener.onSideBarScrolled(frameLayout);
                }
            }
        }
        // Looked up once inside child 1 on the first scroll change and given a click listener.
        if (this.overlayView == null) {
            View contentView = getChildAt(1);
            View overlay = contentView.findViewById(R.id.c76);
            overlay.setOnClickListener(new ACListenerS9S0100000_3(this, 14));
            this.overlayView = overlay;
        }
        View view = this.overlayView;
        if (view != null) {
            // Dim the content while the sidebar shows; hide the overlay once it is almost closed.
            float alpha = abs > 0 ? abs >= this.menuWidth ? 0.0f : 0.4f * (1.0f - ((float)abs / ((float)this.menuWidth))) : 0.4f;
            // Alpha falls linearly from 0.4 at offset 0 to 0 at menuWidth; e.g. offset 459 of 918
            // gives 0.2.
            view.setAlpha(alpha);
            int visibility;
            // VISIBLE (0) until the offset is within 2 dp of menuWidth, then GONE (8), so it
            // leaves just before the fade ends.
            if (abs < this.menuWidth - DimensionUtils.toPixels(DimenResolver.fromDp(2))) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int targetX;
        if (this.isAnimating) {
            return true;
        }
        // With the sidebar closed and sliding disabled, returning false passes touches on.
        if (this.isSideBarOpen || this.isSlideEnabled) {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(motionEvent);
            }
            float x = motionEvent.getX();
            motionEvent.getY();
            switch (motionEvent.getAction()) {
                // ACTION_UP or ACTION_CANCEL: velocity is computed in px per second, capped at
                // maxFlingVelocity.
                case 1:
                case 3:
                    if (this.velocityTracker != null) {
                        this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    }
                    float xVelocity = this.velocityTracker != null ? this.velocityTracker.getXVelocity() : 0.0f;
                    // Slow release: settle to the nearer edge; fast fling: follow its direction.
                    if (!(Math.abs(xVelocity) > 1000.0f)) {
                        // E.g. LTR offset 500 with menuWidth 918: half is 459, and 500 >= 459, so
                        // it settles at 918.
                        int scrollX = getScrollX();
                        int halfWidth = this.menuWidth / 2;
                        if (getLayoutDirection() == 1) {
                            smoothScrollTo(Math.abs(scrollX) >= halfWidth ? -this.menuWidth : 0);
                        } else {
                            smoothScrollTo(scrollX >= halfWidth ? this.menuWidth : 0);
                        }
                    } else if (getLayoutDirection() == 1) {
                        smoothScrollTo(xVelocity > 0.0f ? -this.menuWidth : 0);
                    } else {
                        smoothScrollTo(xVelocity <= 0.0f ? this.menuWidth : 0);
                    }
                    // Released here so the next gesture obtains a fresh tracker.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                    }
                    this.velocityTracker = null;
                    return true;
                case 2:
                    // ACTION_MOVE shifts the offset opposite to the finger so the view follows it;
                    // e.g. moving right 30 px lowers the offset by 30.
                    int newScrollX = getScrollX() + ((int)(this.lastX - x));
                    this.lastX = x;
                    if (getLayoutDirection() == 1) {
                        // Clamped to [-menuWidth, 0] in RTL and [0, menuWidth] otherwise, matching
                        // the targets used on release.
                        targetX = Math.min(0, Math.max(newScrollX, -this.menuWidth));
                    } else {
                        targetX = Math.max(0, Math.min(newScrollX, this.menuWidth));
                    }
                    scrollTo(targetX, 0);
                    return true;
                default:
                    return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gates the closed-state intercept and onTouchEvent; an open sidebar still takes touches when
     * this is false.
     */
    public final void setSlideEnable(boolean enabled) {
        this.isSlideEnabled = enabled;
    }
}
