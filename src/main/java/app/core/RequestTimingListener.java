/*
 * Receives a request's duration and start time, the request holder, its config and extra JSON, and
 * on failure also the throwable.
 */
package app.core;

import org.json.JSONObject;

public interface RequestTimingListener {

    void onFailure(long duration, long startTime, RequestHolder requestHolder, BaseRequestInfo baseConfigHolder, Throwable throwable, JSONObject extras);

    void onSuccess(long duration, long startTime, RequestHolder requestHolder, BaseRequestInfo baseConfigHolder, JSONObject extras);
}
