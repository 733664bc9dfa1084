/*
 * Maps page scroll state changes onto the session held since construction. Each change calls stop
 * or start on that same PerfSession, and this class does not check whether it is already running.
 */
package app.core;

public final class PageScrollPerfController extends PageScrollCallback {
    public final PerfSession player;

    public PageScrollPerfController(PerfSession player) {
        this.player = player;
    }

    @Override
    public final void onStateChanged(int i) {
        // State 0 stops playback; every other state, including 1, starts it.
        if (i == 0) {
            this.player.stop();
        } else if (i != 1) {
            this.player.start();
        } else {
            this.player.start();
        }
    }
}
