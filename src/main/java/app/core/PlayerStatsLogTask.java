/*
 * Runnable that defers logging of one stats event: the JSON is captured at construction and handed
 * to the shared PlayerStatsManager instance on whatever thread runs the task.
 */
package app.core;

import org.json.JSONObject;

/**
 * Passes one event JSON to PlayerStatsManager.logEvent when run.
 */
public final class PlayerStatsLogTask implements Runnable {
    public final JSONObject json;

    @Override
    public final void run() {
        JSONObject evt = this.json;
        PlayerStatsManager.instance.logEvent(evt);
    }

    public PlayerStatsLogTask(JSONObject json, boolean flag) {
        this.json = json;
    }

}
