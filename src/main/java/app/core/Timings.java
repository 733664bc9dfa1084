/*
 * Seven long timing fields, each -1 until assigned.
 */
package app.core;

public final class Timings {
    public long startMs   = -1;
    public long endMs     = -1;
    public long fetchMs   = -1;
    public long parseMs   = -1;
    public long sendMs    = -1;
    public long retryMs   = -1;
    public long totalMs   = -1;
}
