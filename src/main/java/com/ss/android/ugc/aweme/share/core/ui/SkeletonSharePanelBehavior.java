/*
 * Controls a bottom sheet that can be dragged down from its contents instead of only from its
 * frame, in one of two modes. When customDragEnabled is set, the touch methods track velocity and
 * drag direction themselves, and they take over a downward drag once the inner scrolling view is
 * at its top. When useTopAnchor is set, a downward drag is taken only while two views found by id
 * have the same top. onLayoutChild refreshes the weak references that both modes read.
 * onStopNestedScroll moves the sheet to hidden, expanded or collapsed once the finger lifts, based
 * on fling velocity or the sheet's top position.
 */
package com.ss.android.ugc.aweme.share.core.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tiktok.lite.go.R;

import java.lang.ref.WeakReference;

public final class SkeletonSharePanelBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Reused buffer for the child's hit rectangle; it is refilled on every intercepted event.
     */
    public final Rect hitRect = new Rect();
    /**
     * Pointer id used for the velocity lookup; -1 means no gesture is in progress.
     */
    public int activePointerId;
    /**
     * First nested-scrolling descendant of the sheet, looked up again on each layout when
     * customDragEnabled is set.
     */
    public WeakReference<View> scrollableViewRef;
    /**
     * When true after the finger lifts, onStopNestedScroll moves the sheet to a resting state.
     */
    public boolean isNestedScrolling;
    public boolean isDraggingDown;
    public VelocityTracker velocityTracker;

    public float initialTouchY;
    public float initialTouchX;
    /**
     * True from ACTION_DOWN until up or cancel; while it is set, onStopNestedScroll will not
     * settle the sheet.
     */
    public boolean isTouchActive;
    public boolean customDragEnabled;
    public WeakReference<View> firstScrollViewRef;
    public WeakReference<View> secondScrollViewRef;
    public boolean useTopAnchor;
    /**
     * When set, a nested pre-scroll on a collapsed sheet is fully consumed, so neither the sheet
     * nor the child moves.
     */
    public boolean consumeScrollWhenCollapsed;
    public WeakReference<View> touchTargetRef;
    public boolean touchInsideTarget;
    public ViewConfiguration viewConfiguration;
    /**
     * Fraction of (parent height - peek height) used as the expand threshold; its complement
     * scales the peek height for the hide threshold.
     */
    public float halfExpandedRatio = 0.5f;
    /**
     * Compared against velocity from computeCurrentVelocity(1000), so the unit is pixels per
     * second.
     */
    public float maxFlingVelocity = 1000f;

    /**
     * Depth-first search that returns the view itself if nested scrolling is enabled on it,
     * otherwise the first match among its children in index order, or null if none is found.
     */
    public static View findNestedScrollingChild(View view) {
        if (view == null) return null;
        if (view.isNestedScrollingEnabled()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                View found = findNestedScrollingChild(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent event) {
        // Custom handling applies only in one of the two modes and only for touches inside the
        // sheet's bounds; everything else goes straight to the default behavior.
        if (customDragEnabled || useTopAnchor) {
            child.getHitRect(hitRect);
            if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                // A new gesture drops the old tracker so that velocity reflects only this gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    activePointerId = -1;
                    hitRect.setEmpty();
                }
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                if (viewConfiguration == null) {
                    viewConfiguration = ViewConfiguration.get(coordinatorLayout.getContext());
                }
                // Cleared on every event here, so only an intercepted downward drag or a later
                // nested pre-scroll marks the sheet for settling.
                isNestedScrolling = false;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                int action = event.getAction();
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        isDraggingDown = false;
                        activePointerId = -1;
                        isTouchActive = false;
                        touchInsideTarget = false;
                        return super.onInterceptTouchEvent(coordinatorLayout, child, event);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        initialTouchY = event.getY();
                        initialTouchX = event.getX();
                        activePointerId = event.getPointerId(event.getActionIndex());
                        isTouchActive = true;
                        // Whether the gesture started inside the touch target, in screen coordinates
                        boolean insideTarget = false;
                        // Raw screen coordinates are compared with the target's on-screen bounds
                        // because the event's own x and y are relative to the coordinator layout;
                        // the edges count as inside.
                        int[] location = new int[2];
                        WeakReference<View> targetRef = touchTargetRef;
                        if (targetRef != null) {
                            View target = targetRef.get();
                            if (target != null) {
                                target.getLocationOnScreen(location);
                                float rawX = event.getRawX();
                                float rawY = event.getRawY();
                                int left = location[0];
                                int top = location[1];
                                int right = target.getWidth() + left;
                                int bottom = target.getHeight() + top;
                                if (rawX >= left && rawX <= right && rawY >= top && rawY <= bottom) {
                                    insideTarget = true;
                                }
                            }
                        }
                        touchInsideTarget = insideTarget;
                    }
                } else {
                    // A positive delta means the finger moved down since ACTION_DOWN; with a slop
                    // of 16, a delta of 20 counts as dragging down, but 10 or any upward move does
                    // not.
                    float deltaY = event.getY() - initialTouchY;
                    event.getX();
                    int slop = viewConfiguration != null ? viewConfiguration.getScaledTouchSlop() : 0;
                    boolean slopExceeded = deltaY > slop;
                    isDraggingDown = slopExceeded;
                    if (useTopAnchor) {
                        // In top-anchor mode, intercept only a downward drag past the slop, and
                        // only when both anchor views exist and their tops match; otherwise return
                        // false so the children keep the gesture.
                        if (!slopExceeded) return false;
                        WeakReference<View> secondRef = secondScrollViewRef;
                        View secondView;
                        if (secondRef != null && (secondView = secondRef.get()) != null) {
                            WeakReference<View> firstRef = firstScrollViewRef;
                            View firstView;
                            if (firstRef != null && (firstView = (View) firstRef.get()) != null) {
                                return secondView.getTop() == firstView.getTop();
                            }
                        }
                    } else {
                        if (slopExceeded) {
                            WeakReference<View> scrollRef = scrollableViewRef;
                            if (scrollRef != null) {
                                View scrollView = scrollRef.get();
                                // canScrollVertically(-1) is false when the list is already at its
                                // top, so the downward drag belongs to the sheet; the flag makes
                                // the release settle it.
                                if (scrollView != null && !scrollView.canScrollVertically(-1)) {
                                    isNestedScrolling = true;
                                    return true;
                                }
                            }
                        }
                        return super.onInterceptTouchEvent(coordinatorLayout, child, event);
                    }
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(coordinatorLayout, child, event);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        // References are rebuilt on every layout pass so that they follow views that have been
        // replaced.
        if (customDragEnabled) {
            scrollableViewRef = new WeakReference<>(findNestedScrollingChild(child));
        }
        if (useTopAnchor) {
            firstScrollViewRef = new WeakReference<>(coordinatorLayout.findViewById(R.id.awb));
            secondScrollViewRef = new WeakReference<>(coordinatorLayout.findViewById(R.id.agg));
        }
        return super.onLayoutChild(coordinatorLayout, child, layoutDirection);
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        if (customDragEnabled) {
            // In custom mode, the sheet handles a fling only while dragging down and when the
            // target is not a RecyclerView that can still scroll up; returning false leaves the
            // fling to the child.
            if (!isDraggingDown) return false;
            if (target instanceof RecyclerView && target != null && target.canScrollVertically(-1)) {
                return false;
            }
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        // In custom mode, consumed is left untouched, so the child gets all of the scroll and the
        // sheet is moved only by the touch methods.
        if (customDragEnabled) return;
        // Claiming all of dy on a collapsed sheet keeps the content from scrolling underneath it.
        if (state == BottomSheetBehavior.STATE_COLLAPSED && consumeScrollWhenCollapsed) {
            consumed[0] = 0;
            consumed[1] = dy;
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            isNestedScrolling = dy != 0;
        }
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        if (!customDragEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
        // Settling waits until the finger is up; onTouchEvent clears isTouchActive before calling
        // this method on ACTION_UP or ACTION_CANCEL.
        if (isNestedScrolling && !isTouchActive) {
            int top = child.getTop();
            float velocity = 0f;
            if (velocityTracker != null) {
                // Velocity is in pixels per second, and positive y means downward, so a fast
                // downward fling hides the sheet and a fast upward fling expands it.
                velocityTracker.computeCurrentVelocity(1000);
                velocity = velocityTracker.getYVelocity(activePointerId);
            }
            if (velocity > maxFlingVelocity) {
                setState(BottomSheetBehavior.STATE_HIDDEN);
            } else if (velocity < -maxFlingVelocity) {
                setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                int newState;
                // With parent height 2000, peek 400 and ratio 0.5: a top below 800 expands, a top
                // above 2000 - 200 = 1800 hides, and a top anywhere in between collapses.
                if ((float) top < (coordinatorLayout.getHeight() - ((float) getPeekHeight())) * halfExpandedRatio) {
                    newState = BottomSheetBehavior.STATE_EXPANDED;
                } else if ((float) top > coordinatorLayout.getHeight() - getPeekHeight() * (1 - halfExpandedRatio)) {
                    newState = BottomSheetBehavior.STATE_HIDDEN;
                } else {
                    newState = BottomSheetBehavior.STATE_COLLAPSED;
                }
                setState(newState);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent event) {
        // Custom mode records velocity and drag direction itself, then still passes every event to
        // the default handling.
        if (customDragEnabled) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                initialTouchY = event.getY();
                activePointerId = event.getPointerId(event.getActionIndex());
                isTouchActive = true;
            } else {
                boolean isDragging = false;
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // Any downward movement counts here; unlike onInterceptTouchEvent, no
                        // touch slop is applied.
                        boolean movingDown = event.getY() - initialTouchY > 0.0f;
                        isDraggingDown = movingDown;
                        if (movingDown) {
                            isDragging = true;
                        }
                        isDraggingDown = isDragging;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isDraggingDown = false;
                        activePointerId = -1;
                        isTouchActive = false;
                        // isTouchActive is already cleared, so this call can settle the sheet
                        // using the scrolling child as the target.
                        WeakReference<View> scrollRef = scrollableViewRef;
                        if (scrollRef != null) {
                            View scrollView = scrollRef.get();
                            if (scrollView != null) {
                                onStopNestedScroll(coordinatorLayout, child, scrollView, 0);
                                break;
                            }
                        }
                        break;
                }
            }
        }
        return super.onTouchEvent(coordinatorLayout, child, event);
    }
}
