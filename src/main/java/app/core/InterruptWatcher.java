/*
 * Runnable that only logs when its thread's interrupt flag is set, combined with an event verifier
 * that ignores events and never allows.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;

public final class InterruptWatcher implements EventVerifier, Runnable {

    public InterruptWatcher() {
        new LinkedBlockingQueue<>();
    }

    @Override
    public void run() {
        try {
            // Thread.interrupted also clears the flag, so later checks see it cleared.
            if (Thread.interrupted()) {
                Logger6.log("EventVerifyWrapper interrupted", null);
            }
        } catch (Throwable throwable) {
            Logger6.log("EventVerifyWrapper out exception =", throwable);
        }
    }

    @Override
    public void onEvent(String tag, JSONArray labels) {

    }

    @Override
    public boolean isAllowed() {
        return false;
    }
}
