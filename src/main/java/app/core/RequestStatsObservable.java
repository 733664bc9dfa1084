package app.core;

import java.util.HashMap;
import java.util.Observable;

public final class RequestStatsObservable extends Observable {
    public static volatile RequestStatsObservable instance;

    /**
     * Each request becomes a map with keys url, sent_bytes, received_bytes, content_type and
     * request_log. setChanged is needed, or Observable skips the notification.
     */
    public final void notifyRequest(long j, long j2, String str, String str2, String str3) {
        HashMap hashMap = new HashMap();
        hashMap.put("url", str);
        hashMap.put("sent_bytes", Long.valueOf(j));
        hashMap.put("received_bytes", Long.valueOf(j2));
        hashMap.put("content_type", str2);
        hashMap.put("request_log", str3);
        setChanged();
        notifyObservers(hashMap);
    }
}
