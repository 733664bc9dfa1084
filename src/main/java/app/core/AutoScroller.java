/*
 * Drives one frame of list auto-scrolling and reposts itself on the animation timeline while its
 * EdgeScrollListener keeps running. On its first frame it seeds the shared ScrollState timing.
 * Each later frame scrolls by a distance built from the elapsed time, the ramp factor and the
 * vertical velocity. It stops by clearing running once the wind-down has expired or the list can
 * no longer move.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

public final class AutoScroller implements Runnable {
    public final EdgeScrollListener owner;

    public AutoScroller(EdgeScrollListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        EdgeScrollListener listener = this.owner;
        if (!listener.running) {
            return;
        }
        // First frame after a start request: ramp-up begins now, and an endTime of -1 means no
        // wind-down yet.
        if (listener.pendingStart) {
            listener.pendingStart = false;
            ScrollState state = this.owner.scrollState;
            long now = AnimationUtils.currentAnimationTimeMillis();
            state.startTime = now;
            state.endTime = -1L;
            state.lastTime = now;
            state.ratio = 0.5f;
        }
        ScrollState state = this.owner.scrollState;
        // Expiry is only possible after startScroll has set endTime, and only once the wind-down
        // length held in elapsed has passed.
        boolean expired = state.endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > state.endTime + ((long) state.elapsed);
        if (!expired && this.owner.canScroll()) {
            EdgeScrollListener listener1 = this.owner;
            // Sends one cancel event per gesture, so the view drops its own handling of the touch.
            if (listener1.pendingCancel) {
                listener1.pendingCancel = false;
                long now1 = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(now1, now1, 3, 0.0f, 0.0f, 0);
                listener1.view.onTouchEvent(event);
                event.recycle();
            }
            if (state.lastTime == 0) {
                throw new RuntimeException("");
            }
            long now2 = AnimationUtils.currentAnimationTimeMillis();
            float alpha = state.computeAlpha(now2);
            long dt = now2 - state.lastTime;
            state.lastTime = now2;
            // The factor 4a(1-a) is 1 at alpha 0.5; for example, 16 ms at a pointerY of 1.5 px/ms
            // scrolls 24 px.
            int delta = (int) (dt * (-4.0f * alpha * alpha + alpha * 4.0f) * state.pointerY);

            ((ListScroller) this.owner).listView.scrollListBy(delta);
            this.owner.view.postOnAnimation(this);
            return;
        }
        this.owner.running = false;
    }
}
