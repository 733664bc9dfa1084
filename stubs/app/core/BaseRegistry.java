// Stand-in for TTNet's per-request info (BaseHttpRequestInfo): the timings and headers of one request, with the
// request's own context object.
package app.core;

public class BaseRegistry<T> {
    public T reqContext;
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public int fallback;
    public String requestHeader;
    public String responseHeader;
    public long responseBodyBytes;
}
