/*
 * Two volatile flags: running starts true and stop clears it, while release only sets released and
 * leaves running as it is.
 */
package X;

public final class ScreenTimeSdk {
    public volatile boolean running = true;
    public volatile boolean released;

    public final void stop() {
        running = false;
    }

    public final void release() {
        released = true;
    }
}
