/*
 * Idle handler that counts message-queue idle calls in windows of about one second; on the fifth
 * it requests a pre-render and returns false, which removes it from the queue.
 */
package app.core;

import android.os.MessageQueue;

public final class IdleCounter implements MessageQueue.IdleHandler {
    public final IdleCallback owner;
    public long lastTime;
    public int count;

    public IdleCounter(IdlePreRenderTrigger owner) {
        this.lastTime = System.currentTimeMillis();
        this.owner = owner;
    }

    @Override
    public final boolean queueIdle() {
        long now = System.currentTimeMillis();
        // A gap of more than 1000 ms restarts the window. Idles at 0, 200, 400, 600 and 800 ms
        // trigger the request, but after a 1500 ms gap the count starts again at 1.
        if (now - this.lastTime > 1000L) {

            this.count = 0;
            this.lastTime = now;
        }

        this.count++;
        if (this.count >= 5) {
            IdlePreRenderTrigger trigger = (IdlePreRenderTrigger) this.owner;
            PreRenderStrategy strategy = trigger.strategy;
            strategy.requestPreRender(5, strategy.belowCurrent);
            return false;
        }
        return true; // Keep listening.
    }
}
