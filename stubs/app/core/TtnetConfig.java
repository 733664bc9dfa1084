// Stand-in for TTNet's global init config: the init mode and the depend object the TTNet SDK reads, and whether its
// components are on (off: no TTNet component is in this build).
package app.core;

public final class TtnetConfig {
    public static final kotlin.Lazy<Boolean> enabledFlag = kotlin.LazyKt.lazy(() -> Boolean.FALSE);
    public static volatile int mode;
    public static volatile TtnetDependency dependency;
}
