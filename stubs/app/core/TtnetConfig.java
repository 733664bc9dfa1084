// Stand-in for TTNet's global init config: the init mode and the depend object the TTNet SDK reads.
package app.core;

public final class TtnetConfig {
    public static volatile int mode;
    public static volatile TtnetDependency dependency;
}
