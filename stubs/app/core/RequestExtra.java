// Stand-in for TTNet's per-request info object (the tag a request carries for the engine's metrics).
package app.core;

public class RequestExtra {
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
