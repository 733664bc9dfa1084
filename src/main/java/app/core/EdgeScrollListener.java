/*
 * Touch listener that scrolls a list while the pointer stays near its top or bottom edge. Each
 * down or move turns the pointer position into signed per-axis velocities stored in the shared
 * ScrollState. When the list can move, it starts an AutoScroller, delayed by the tap timeout on
 * the first start of a gesture. Up or cancel switches ScrollState into a wind-down, after which
 * the runnable stops itself. Index 0 of each per-axis array is x and index 1 is y. Only the y
 * velocity drives scrolling, and this object must be a ListScroller for canScroll.
 */
package app.core;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class EdgeScrollListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public final ScrollState scrollState;
    public final Interpolator interpolator;
    public final float[] edgeFraction;    // max size of edge relative to view dimensions (0~1)
    public final float[] maxScroll;    // maximum size of edge
    public final float[] accelerationFactor; // acceleration factor
    public final float[] minVelocity;   // minimum velocity of view scrolling
    public final float[] maxVelocity;    // maximum velocity of view scrolling
    public final View view;
    public int edgeType;    // edge types (0 and 1: inside the view, 2: outside the view)

    public boolean enabled; // whether or not touch events are handled
    public boolean running;    // whether or not scrolling is running
    public boolean pendingStart; // scrolling has been requested but not started
    public boolean pendingCancel; // a cancel event still has to be sent to the view

    public int delayMs; // delay time before starting to scroll
    public boolean started; // whether or not scrolling has started yet
    /**
     * Created on the first start and reused for later gestures.
     */
    public AutoScroller scrollRunnable;

    public EdgeScrollListener(View listenerView) {
        this.scrollState = new ScrollState();
        this.interpolator = new AccelerateInterpolator();
        this.edgeFraction = new float[2];
        this.maxScroll = new float[2];
        this.accelerationFactor = new float[2];
        this.minVelocity = new float[2];
        this.maxVelocity = new float[2];
        this.view = listenerView;
        // Velocities are in pixels per millisecond: at density 2 the maximum is (int)(3150.5)/1000
        // = 3.15 and the minimum is 0.63.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        float maxvalue = (int) (1575 * scale + 0.5f) / 1000f;
        this.maxVelocity[1] = maxvalue;
        this.maxVelocity[0] = maxvalue;
        float minVelocity = (int) (315 * scale + 0.5f) / 1000f;
        this.minVelocity[1] = minVelocity;
        this.minVelocity[0] = minVelocity;
        this.edgeType = 1;
        this.maxScroll[1] = Float.MAX_VALUE;
        this.maxScroll[0] = Float.MAX_VALUE;
        this.edgeFraction[1] = 0.2f;
        this.edgeFraction[0] = 0.2f;
        this.accelerationFactor[1] = 0.001f;
        this.accelerationFactor[0] = 0.001f;
        this.delayMs = TAP_TIMEOUT;
        this.scrollState.duration = 500;
        this.scrollState.maxDuration = 500;
    }

    /**
     * Returns a signed velocity, negative near the start edge and positive near the far one.
     * Example with size and height 1000 and pos 50: the edge is 200 and the strength is 0.75. The
     * interpolator squares this to 0.5625, which is multiplied by 0.001 * 1000 and then raised to
     * minVelocity, giving -0.63 at density 2.
     */
    public final float computeScrollDelta(int axis, float pos, float size, float height) {
        float edgesize = clamp(size * edgeFraction[axis], 0f, maxScroll[axis]);
        float top = computeEdgeDistance(pos, edgesize);
        float bottom = computeEdgeDistance(size - pos, edgesize);
        float driver = bottom - top;

        float sign = 0f;
        if (driver < 0f) {
            sign = -((AccelerateInterpolator) interpolator).getInterpolation(-driver);
        } else if (driver > 0f) {
            sign = ((AccelerateInterpolator) interpolator).getInterpolation(driver);
        } else {
            return 0f;
        }

        float value = clamp(sign, -1f, 1f);
        if (value != 0f) {
            float velocity = accelerationFactor[axis] * height;
            if (value > 0f) {
                return clamp(value * velocity, minVelocity[axis], maxVelocity[axis]);
            }
            return -clamp(-value * velocity, minVelocity[axis], maxVelocity[axis]);
        }
        return 0f;
    }

    /**
     * Strength from 0 to 1 for the edge at position 0. Types 0 and 1 use the band inside the view,
     * going from 1 at the edge down to 0 at its inner end. Type 2 uses only positions outside the
     * view; for example, -50 with an edge of 200 gives 0.25.
     */
    public final float computeEdgeDistance(float position, float edgesize) {
        if (edgesize == 0f) {
            return 0f;
        }
        switch (this.edgeType) {
            case 0:
            case 1:
                if (position < edgesize) {
                    if (position >= 0f) {
                        return 1f - (position / edgesize);
                    }
                    // Outside the view, type 1 keeps full strength only while scrolling is already
                    // running; type 0 gives none.
                    if (this.running && this.edgeType == 1) {
                        return 1f;
                    }
                }
                break;
            case 2:
                if (position < 0f) {
                    return position / -edgesize;
                }
                break;
        }
        return 0f;
    }

    /**
     * Called on up or cancel. If the delayed first frame has not run yet, scrolling is simply
     * marked stopped, so the runnable exits. Otherwise the wind-down starts now and lasts as long
     * as the ramp-up ran, capped at maxDuration: 300 ms after the start gives a 300 ms wind-down.
     */
    public final void startScroll() {
        if (this.pendingStart) {
            this.running = false;
            return;
        }
        ScrollState state = this.scrollState;

        long now = AnimationUtils.currentAnimationTimeMillis();
        int duration = (int) (now - state.startTime);
        int maxDuration = state.maxDuration;
        int duration2 = duration > maxDuration ? maxDuration : (duration < 0) ? 0 : duration;
        state.elapsed = duration2;
        state.ratio = state.computeAlpha(now);
        state.endTime = now;
    }


    /**
     * Reports whether the list can move in the direction given by the sign of the y velocity. A
     * zero velocity gives 0/0, which is NaN and casts to 0, so the method returns false; an empty
     * list also returns false. Moving toward later items is refused when the last item is shown
     * with its bottom inside the list. Moving back is refused when item 0 is shown with its top at
     * or below the list's top.
     */
    public final boolean canScroll() {
        float pointerY = this.scrollState.pointerY;
        int direction = (int) (pointerY / Math.abs(pointerY));
        if (direction != 0) {
            ListView view = ((ListScroller) this).listView;
            int itemCount = view.getCount();
            if (itemCount == 0) {
                return false;
            }
            int childCount = view.getChildCount();
            int firstPos = view.getFirstVisiblePosition();
            int lastPos = firstPos + childCount;
            if (direction > 0) {
                if (lastPos >= itemCount && view.getChildAt(childCount - 1).getBottom() <= view.getHeight()) {
                    return false;
                }
            } else if (firstPos <= 0 && view.getChildAt(0).getTop() >= 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Always returns false, so the event still reaches the target view's own handling.
     */
    @Override
    public final boolean onTouch(View target, MotionEvent me) {
        if (!this.enabled) {
            return false;
        }

        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture sends one cancel to the view and re-arms the start delay.
                this.pendingCancel = true;
                this.started = false; // fall through
            case MotionEvent.ACTION_MOVE:

                // compute scroll velocities
                float xVel = computeScrollDelta(0, me.getX(), target.getWidth(), this.view.getWidth());
                float yVel = computeScrollDelta(1, me.getY(), target.getHeight(), this.view.getHeight());
                this.scrollState.pointerX = xVel;
                this.scrollState.pointerY = yVel;

                // start scrolling if necessary
                if (!this.running && canScroll()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new AutoScroller(this);
                    }
                    this.running = true;
                    this.pendingStart = true;
                    // Only the first start in a gesture waits for the tap timeout; a restart after
                    // a stop runs at once and seeds ScrollState synchronously.
                    if (!started && delayMs > 0) {
                        view.postOnAnimationDelayed(scrollRunnable, delayMs);
                    } else {
                        scrollRunnable.run();
                    }
                    started = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startScroll();
                break;
            default:
                break;
        }

        return false;
    }

    public static float clamp(float n, float min, float max) {
        if (n > max) {
            return max;
        } else if (n < min) {
            return min;
        }
        return n;
    }
}
