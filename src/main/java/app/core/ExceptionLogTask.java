/*
 * Runnable that turns an exception name and JSON payload into an event with
 * ExceptionPayloadBuilder and writes it to ImageMonitorLogger under monitorExceptionLog.
 */
package app.core;

import org.json.JSONObject;

public final class ExceptionLogTask implements Runnable {

    public final String name;
    public final JSONObject payload;

    public ExceptionLogTask(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    public final void run() {
        String exceptionName = this.name;
        JSONObject exceptionPayload = this.payload;
        JSONObject event = (new ExceptionPayloadBuilder(exceptionName, exceptionPayload)).build();
        // A null build result is dropped without logging.
        if (event != null) {
            ImageMonitorLogger.log("monitorExceptionLog", event.toString());
        }
    }
}
