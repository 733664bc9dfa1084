// Stand-in for the per-call metrics bundle of TTNet's OkHttp fork (the fork is not published): the connection stats
// of one call.
package app.core;

public class MetricsBundle {
    public ConnectionStats stats;
}
