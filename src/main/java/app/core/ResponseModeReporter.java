/*
 * A Callable, so the report can be handed to an executor. call logs one "ab_common_response_mode"
 * event with the stored mode and cache state and always returns null.
 */
package app.core;

import X.AppMonitor;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Reports the response mode of an A/B common answer and the cache state the request sent. */
public final class ResponseModeReporter<T> implements Callable<T> {
    public final String mode;
    public final String group;

    public ResponseModeReporter(String mode, String group) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final T call() throws Exception {
        AppMonitor.log("ab_common_response_mode", new JSONObject().put("response_mode", mode).put("cache_state", group));
        return null;
    }
}
