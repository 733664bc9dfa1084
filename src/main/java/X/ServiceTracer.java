/*
 * One volatile slot: each trace overwrites it, so only the latest name is kept.
 */
package X;

/** Remembers the service whose creation ran last (set from its onCreate), for crash and ANR reports. */
public final class ServiceTracer {
    public static volatile String lastService;

    private ServiceTracer() {
    }

    public static void trace(String name) {
        lastService = name;
    }
}
