// Stand-in for TTNet's component registry (TTNet is not published): the host's component callback and config, whether
// registering them is on, and whether the host's init step ran. No TTNet component is in this build, so registering
// is off and nothing is registered.
package X;

public final class TtnetComponents {
    public static volatile boolean enabled;
    public static volatile Object callback;
    public static volatile Object config;
    public static volatile boolean initialized;

    private TtnetComponents() {
    }

    public static void register(Object callback, Object config) {
    }
}
