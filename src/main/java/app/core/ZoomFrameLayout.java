/*
 * Lets a child view be pinched and dragged. A second finger going down during interception
 * switches to zoom mode and takes over the touch stream. From then on the scale detector
 * multiplies the scale, and move events add the shift of the touch point or two-finger midpoint to
 * the offsets, each change being written to the zoom view. Lifting the last finger clears scale
 * and offsets and animates the view back to identity. When any of the three flags is set, the
 * layout stops tracking and taking over gestures.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoomFrameLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * When this or either of the other two flags is set, onInterceptTouchEvent skips its gesture
     * tracking and only defers to the superclass.
     */
    public boolean maskShownFlag;
    public View zoomView;
    /**
     * Distance in pixels that a lift must exceed from the down point for the mode to be reset to
     * NONE.
     */
    public final int touchSlop;
    public Function1<? super Boolean, Unit> animationListener;
    public boolean followPlusAnimatorFlag;
    public ZoomGestureCallback zoomGestureListener;
    public TouchMode mode = TouchMode.NONE;
    /**
     * Product of every pinch factor since the last lift; it is not clamped, so it may leave the
     * range the view accepts.
     */
    public float scale = 1.0f;
    public float downX;
    public float downY;
    /**
     * Anchor of the last move: the single touch point, or the midpoint of two pointers, used to
     * compute each pan step.
     */
    public float lastX;
    public float lastY;
    /**
     * Pointer count when the anchor was last taken; it is 0 after a lift, so the next zoom move
     * only re-anchors.
     */
    public int lastPointerCount;
    public float offsetX;
    public float offsetY;
    public final ScaleGestureDetector scaleDetector;
    public boolean toggleTvAnimatorFlag;

    public final void setAnimationListener(Function1<? super Boolean, Unit> function1) {
        this.animationListener = function1;
    }

    public final void setFollowPlusAnimatorFlag(boolean enabled) {
        this.followPlusAnimatorFlag = enabled;
    }

    public final void setMaskShownFlag(boolean enabled) {
        this.maskShownFlag = enabled;
    }

    public final void setToggleTvAnimatorFlag(boolean enabled) {
        this.toggleTvAnimatorFlag = enabled;
    }

    public final void setZoomGestureListener(ZoomGestureCallback listener) {
        this.zoomGestureListener = listener;
    }

    public final void setZoomView(View view) {
        this.zoomView = view;
    }

    /**
     * Registers the layout as its own touch listener, so onTouch sees each event routed to this
     * view before onTouchEvent feeds the scale detector.
     */
    public ZoomFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        Context context2 = getContext();
        this.scaleDetector = new ScaleGestureDetector(context2, this);
        setOnTouchListener(this);
    }

    /**
     * Stores the mode; only for the constant at ordinal 2 is the gesture listener's onZoomStart
     * called, and for other modes nothing else happens.
     */
    private final void setMode(TouchMode touchMode) {
        this.mode = touchMode;
        int ordinal = touchMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 2) {
                ZoomGestureCallback listener = this.zoomGestureListener;
                if (listener != null) {
                    listener.onZoomStart();
                }
            }
        } else if (this.zoomGestureListener != null) {
            return;
        }
    }

    /**
     * Animates the zoom view back to its original state, or applies the current
     * scale (only within 0.35..10) and offsets directly.
     */
    public final void updateViewTransform(boolean animated) {
        if (animated) {
            View view = this.zoomView;
            if (view != null) {
                // The 200 ms reset targets the same identity values that onTouch writes into the
                // fields just before calling this method.
                ViewPropertyAnimator animate = view.animate();
                if (animate != null) {
                    animate = animate.setListener(new AnimationCallbackListener(this));
                    if (animate != null) {
                        animate = animate.scaleX(1.0f);
                        if (animate != null) {
                            animate = animate.scaleY(1.0f);
                            if (animate != null) {
                                animate = animate.translationX(0.0f);
                                if (animate != null) {
                                    animate = animate.translationY(0.0f);
                                    if (animate != null) {
                                        animate = animate.setDuration(200L);
                                        if (animate != null) {
                                            animate.start();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                return;
            }
        } else {
            View view = this.zoomView;
            if (view != null) {
                float currentScale = this.scale;
                // The range check guards only the view. With scale 8 and a pinch factor of 1.5 the
                // field becomes 12 while the view keeps 8; a later factor of 0.5 brings the field
                // to 6, which is then applied.
                if (0.35f <= currentScale && currentScale <= 10.0f) {
                    view.setScaleX(currentScale);
                    view.setScaleY(this.scale);
                }
                view.setTranslationY(this.offsetY);
                view.setTranslationX(this.offsetX);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        if (e == null) {
            return super.dispatchTouchEvent(e);
        }
        // Action 3 is ACTION_CANCEL once the pointer index bits are masked off; a cancelled stream
        // leaves zoom mode, so later moves do not pan.
        if ((e.getAction() & 255) == 3) {
            setMode(TouchMode.NONE);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        if (e != null && !this.toggleTvAnimatorFlag && !this.followPlusAnimatorFlag && !this.maskShownFlag) {
            int action = e.getAction() & 255;
            if (action == 0) {
                this.downX = e.getX();
                this.downY = e.getY();
            } else if (action != 1) {
                // ACTION_POINTER_DOWN means a second finger. Entering zoom, stopping ancestors
                // from intercepting and returning true route the rest of the gesture to this
                // layout's own touch handling.
                if (action == 5) {
                    setMode(TouchMode.ZOOM);
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
            } else {
                // On ACTION_UP, a lift farther than the touch slop from the down point resets the
                // mode; for example, a shift of (6, 8) is 10 px, which resets only if the slop is
                // under 10.
                float x = e.getX() - this.downX;
                float y = e.getY() - this.downY;
                float distance = (float) Math.sqrt((double) ((x * x) + (y * y)));
                if (this.touchSlop > 0 && distance > this.touchSlop) {
                    setMode(TouchMode.NONE);
                }
            }
        } else {
            return super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Scale compounds per event: factors of 1.2 then 1.1 give 1.32.
        this.scale *= scaleGestureDetector.getScaleFactor();
        updateViewTransform(false);
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (e != null) {
            ScaleGestureDetector detector = this.scaleDetector;
            if (detector != null && detector.onTouchEvent(e)) {
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!(view == null || motionEvent == null)) {
            float x;
            float divisor;
            int secondPointer;
            float curY;
            float lastY;
            switch (motionEvent.getAction() & 255) {
                // ACTION_UP, sent when the last finger lifts, clears all gesture state before the
                // animated reset, so the next gesture starts from scale 1 with no offset.
                case 1:
                    setMode(TouchMode.NONE);
                    this.scale = 1.0f;
                    this.lastX = 0.0f;
                    this.lastY = 0.0f;
                    this.offsetX = 0.0f;
                    this.offsetY = 0.0f;
                    this.lastPointerCount = 0;
                    updateViewTransform(true);
                    break;
                case 2:
                    if (this.mode == TouchMode.ZOOM) {
                        // When a finger is added or lifted mid-gesture, the anchor jumps between a
                        // single point and a midpoint, so this move only re-anchors instead of
                        // panning by that jump.
                        if (this.lastPointerCount != motionEvent.getPointerCount()) {
                            setLastPosition(motionEvent);
                            this.lastPointerCount = motionEvent.getPointerCount();
                            break;
                        }
                        x = 0.0f;
                        divisor = 2;
                        secondPointer = 1;
                        if (motionEvent.getPointerCount() == 1) {
                            x = motionEvent.getX() - this.lastX;
                            curY = motionEvent.getY();
                            lastY = this.lastY;
                        } else if (motionEvent.getPointerCount() == 2) {
                            float firstX = motionEvent.getX(0);
                            // This is the midpoint minus lastX: fingers at x 100 and 300 give 200,
                            // so with lastX 180 the offset grows by 20.
                            x = ((motionEvent.getX(secondPointer) - firstX) / divisor) + motionEvent.getX(0) - this.lastX;
                            curY = motionEvent.getY(0) + ((motionEvent.getY(secondPointer) - motionEvent.getY(0)) / divisor);
                            lastY = this.lastY;
                        } else {
                            // With three or more pointers the step is zero on both axes, so only
                            // the transform is reapplied.
                            curY = 0.0f;
                            lastY = 0.0f;
                        }
                        this.offsetX += x;
                        this.offsetY += curY - lastY;
                        updateViewTransform(false);
                        setLastPosition(motionEvent);
                        break;
                    }
                    break;
            }
        }
        // Returning false lets the event go on to onTouchEvent, where the scale detector sees it.
        return false;
    }

    /** Stores the touch point, or the midpoint of two pointers. */
    private final void setLastPosition(MotionEvent motionEvent) {
        int secondPointer = 1;
        if (motionEvent == null) {
            return;
        }
        // Pointer counts other than one or two leave the previous anchor unchanged.
        int pointerCount = motionEvent.getPointerCount();
        if (pointerCount != 1) {
            if (pointerCount == 2) {
                float firstX = motionEvent.getX(0);
                this.lastX = ((motionEvent.getX(secondPointer) - motionEvent.getX(0)) / ((float) 2)) + firstX;
                float firstY = motionEvent.getY(0);
                this.lastY = firstY + ((motionEvent.getY(secondPointer) - motionEvent.getY(0)) / ((float) 2));
            }
        } else {
            this.lastX = motionEvent.getX();
            this.lastY = motionEvent.getY();
        }
    }
}
