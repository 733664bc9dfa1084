/*
 * Runnable that calls calculateSpeed on its SpeedMonitor and discards any Exception so the
 * caller's thread continues; Errors still propagate.
 */
package app.core;

public final class SpeedCalcTask implements Runnable {

    public final SpeedMonitor player;

    public SpeedCalcTask(SpeedMonitor player) {
        this.player = player;
    }

    @Override
    public final void run() {
        try {
            player.calculateSpeed();
        } catch (Exception e) {
            // ignore
        }
    }
}
