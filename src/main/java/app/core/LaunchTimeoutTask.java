/*
 * When run, marks the launch "false" unless FlagStore already holds MONITORED for "system_launch".
 */
package app.core;

/**
 * FlagStore's launch timeout: posted once (posted) 5 s after the first frame of a traced launch;
 * a launch no pause or completion marked by then is marked "false".
 */
public final class LaunchTimeoutTask implements Runnable {
    /**
     * Volatile, so a write on one thread is seen by the others.
     */
    public volatile boolean posted;

    @Override
    public void run() {
        if (FlagStore.flagStates.get("system_launch") != FlagState.MONITORED) {
            FlagStore.markLaunch("false");
        }
    }
}
