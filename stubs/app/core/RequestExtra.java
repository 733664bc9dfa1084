// Stand-in for TTNet's per-request info object (the tag a request carries for the engine's metrics).
package app.core;

public class RequestExtra {
    /** The request's extra params (hybrid info such as pns_hybrid, is_hybrid, hybrid_channel, origin_url), by name. */
    public final java.util.Map<String, Object> params = new java.util.HashMap<>();
    /** CDN fallbacks of the request (a gecko CDN rewrite fills them) and its CDN extras (e.g. gecko_cdn_write). */
    public java.util.List<Object> fallbacks;
    public final java.util.Map<String, Object> extras = new java.util.HashMap<>();
    /** Set on a request an interceptor rewrote (LeakInterceptor). */
    public boolean flagged;
    /** Timeouts (ms) of this request; 0 = the client's own (TTnetTimeoutInterceptor sets them). */
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    /** The engine's timeout limits (ms) for the request; 0 = none (TTnetTimeoutInterceptor sets them under the Cronet config). */
    public long protectLimit;
    public long connectLimit;
    public long readLimit;
    public long writeLimit;
}
