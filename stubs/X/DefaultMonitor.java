// Stand-in for ByteDance PIA's default monitor: the engine reports nothing here.
package X;

public final class DefaultMonitor {
}
