/*
 * Immutable update holding the timestamp UpdateDispatcher compares against each callback's
 * sequence and the JSON data passed to onResult; status is set to 0.
 */
package app.core;

import org.json.JSONObject;

public final class UpdatePayload {
    public final long timestamp;
    public final int status;
    public final JSONObject data;

    public UpdatePayload(final long timestamp, final String key, final String value,
                  final String errorInfo, final JSONObject jsonObject) {
        this.timestamp = timestamp;
        this.status = 0;
        this.data = jsonObject;
    }
}
