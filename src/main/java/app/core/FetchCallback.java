/*
 * Callback receiving a finished fetch's status code, attempt count, response headers, body,
 * request info and timings.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface FetchCallback {
    void onComplete(
            int statusCode,
            int attemptCount,
            Map<String, List<String>> headers,
            String responseBody,
            HttpRequestInfo registry,
            FetchTimings timings
    );
}
