/*
 * Runnable that hands an exception name and payload to the queue from Analytics2.getInstance.
 */
package app.core;

import org.json.JSONObject;

public final class ExceptionUploadTask implements Runnable {

    public final String name;
    public final JSONObject payload;

    public ExceptionUploadTask(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }

    public final void run() {
        EventQueue2 queue = Analytics2.getInstance();
        String exceptionName = this.name;
        JSONObject exceptionPayload = this.payload;

        // The builder is enqueued without calling build, unlike the exception log task.
        queue.enqueue(new ExceptionPayloadBuilder(exceptionName, exceptionPayload));
    }
}
