/*
 * Accumulates measurements for one network request (URL, timings, byte counts, status, protocol,
 * extras) and turns them into a RequestSnapshot. Progress is tracked in state and compared by enum
 * ordinal. Once state reaches IS_COMPLETE the byte setters warn and drop their input, while
 * putExtra warns but still stores. build creates the snapshot once and returns the cached instance
 * on later calls.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestMetrics {
    public static final MetricsLogger LOGGER = MetricsLoggers.DEFAULT;
    public final JSONObject extras = new JSONObject();
    public long bytesReceived;
    public long bytesSent;
    public long endTime;
    public RequestSnapshot snapshot;
    public String description;
    public String networkType = "unknown";
    public String protocol = "unknown";
    public RequestProgress state = RequestProgress.IS_READY;
    public String sourceTag;
    public int statusCode;
    public long startTime;
    public String url;

    /**
     * Recording sent bytes also moves state to IS_SENT, which isSent then reports as true.
     */
    public final void setBytesSent(long bytes) {
        if (isComplete()) {
            LOGGER.warn();
            return;
        }
        this.bytesSent = bytes;
        this.state = RequestProgress.IS_SENT;
    }

    public final void setBytesReceived(long bytes) {
        if (isComplete()) {
            LOGGER.warn();
            return;
        }
        this.bytesReceived = bytes;
    }

    public final void putExtra(String key, String value) {
        if (isComplete()) {
            LOGGER.warn();
        }
        try {
            this.extras.put(key, value);
        } catch (JSONException e) {
            synchronized (LOGGER) {
                LOGGER.errorHandler.getClass();
            }
        }
    }

    /**
     * A null url reports an error and returns null without caching anything, so a later call made
     * after url is set can still build. Building before completion only warns. The duration passed
     * on is endTime - startTime. Once a snapshot is cached, later changes to url, timings or
     * counts do not reach it.
     */
    public final RequestSnapshot build() {
        if (!isComplete()) {
            LOGGER.warn();
        }
        if (this.url == null) {
            LOGGER.reportError();
            return null;
        }
        if (this.snapshot == null) {
            RequestSnapshot requestSnapshot = new RequestSnapshot(this.url, this.networkType, this.endTime - this.startTime, this.statusCode, this.bytesSent, this.bytesReceived, this.protocol, this.sourceTag, this.extras);
            this.snapshot = requestSnapshot;
            synchronized (requestSnapshot.lock) {
                requestSnapshot.bytesSent = this.bytesSent;
            }
            this.snapshot.getClass();
        }
        return this.snapshot;
    }

    public final boolean isSent() {
        // Any state declared at or after IS_SENT counts, so the result depends on the declaration
        // order of RequestProgress; isComplete works the same way.
        return this.state.ordinal() >= RequestProgress.IS_SENT.ordinal();
    }

    public final boolean isComplete() {
        return this.state.ordinal() >= RequestProgress.IS_COMPLETE.ordinal();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" StartTime ").append(this.startTime);
        stringBuilder.append(" BytesReceived ").append(this.bytesReceived);
        stringBuilder.append(" BytesSent ").append(this.bytesSent);
        stringBuilder.append(" Url ").append(this.url);
        return stringBuilder.toString();
    }
}
