/*
 * Broadcasts each request's byte counts, URL, content type and log to observers as one map.
 */
package app.core;

import java.util.HashMap;
import java.util.Observable;

public final class RequestStatsObservable extends Observable {
    public static volatile RequestStatsObservable instance;

    public final void notifyRequest(long sentBytes, long receivedBytes, String url, String contentType, String requestLog) {
        HashMap stats = new HashMap();
        stats.put("url", url);
        stats.put("sent_bytes", Long.valueOf(sentBytes));
        stats.put("received_bytes", Long.valueOf(receivedBytes));
        stats.put("content_type", contentType);
        stats.put("request_log", requestLog);
        // Needed because Observable.notifyObservers does nothing unless the changed flag is set;
        // notifying clears the flag again.
        setChanged();
        notifyObservers(stats);
    }
}
