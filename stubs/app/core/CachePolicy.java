// Stand-in for the cache policy of a TTNet request: carried with the request; no TTNet cache reads it here. The QUIC
// request log also keeps its response JSON and send/receive/total durations on it, with the start and end marks.
package app.core;

public final class CachePolicy {
    public volatile String responseJson;
    public volatile long sendDuration = -1;
    public volatile long recvDuration = -1;
    public volatile long totalDuration = -1;
    public final TimingHolder timingHolder = new TimingHolder();

    /** The marks of the request. */
    public static final class TimingHolder {
        public final Timeouts timeouts = new Timeouts();
    }

    public static final class Timeouts {
        public volatile long retryDelay = -1;
        public volatile long startedAt = -1;
    }

    /** Releases what the request held under this policy; it holds nothing here. */
    public void releaseAll() {
    }

    public void setResponseJson(String json) {
        this.responseJson = json;
    }

    public void setSendDuration(long duration) {
        this.sendDuration = duration;
    }

    public void setRecvDuration(long duration) {
        this.recvDuration = duration;
    }

    public void setTotalDuration(long duration) {
        this.totalDuration = duration;
    }
}
