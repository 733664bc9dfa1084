/*
 * Mutable timestamps for each phase of a fetch: DNS, connect, TLS, request and response, each with
 * a start and an end.
 */
package app.core;

public final class FetchTimings {
    public long dnsStart;
    public long dnsEnd;
    public long connectStart;
    public long connectEnd;
    public long sslStart;
    public long sslEnd;
    public long requestStart;
    public long requestEnd;
    public long responseStart;
    public long responseEnd;

    public FetchTimings() {
        // -1 marks a phase that has not been recorded.
        this.dnsStart = -1L;
        this.dnsEnd = -1L;
        this.connectStart = -1L;
        this.connectEnd = -1L;
        this.sslStart = -1L;
        this.sslEnd = -1L;
        this.requestStart = -1L;
        this.requestEnd = -1L;
        this.responseStart = -1L;
        this.responseEnd = -1L;
    }
}
