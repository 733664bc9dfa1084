// Stand-in for TTNet's per-request info (BaseHttpRequestInfo): the timings and headers of one request, with the
// request's own context object.
package app.core;

import org.json.JSONObject;

public class HttpRequestInfo<T> {
    /** Makes the request info of a new request. */
    public static final Factory FACTORY = HttpRequestInfo::new;

    public interface Factory {
        HttpRequestInfo create();
    }

    public T reqContext;
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public int fallback;
    public String requestHeader;
    public String responseHeader;
    public long responseBodyBytes;
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public long timingDns;
    public long timingConnect;
    public long timingSsl;
    public long timingSend;
    public long timingWaiting;
    public long timingReceive;
    public long timingTotal;
    public boolean timingIsSocketReused;
    public long timingTotalSendBytes;
    public long timingTotalReceivedBytes;
    public String timingRemoteIp;
    public String requestLog;
    public JSONObject reqInfo;
    public JSONObject download;
    /** The cache policy attached to the request (the QUIC request log keeps its figures on it). */
    public CachePolicy policy;
    public String logTag;
    public int resultType;

    public void attachPolicy(CachePolicy policy) {
        this.policy = policy;
    }
}
