/*
 * Holds one JSON event and a ConfigManagerLoader, and passes that event to dispatchEvent when run,
 * so dispatch happens on whatever thread runs it.
 */
package app.core;

import org.json.JSONObject;

public final class EventDispatchRunnable implements Runnable {
    public final ConfigManagerLoader dispatcher;
    public final JSONObject event;

    public EventDispatchRunnable(ConfigManagerLoader dispatcher, JSONObject event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        this.dispatcher.dispatchEvent(this.event);
    }
}
