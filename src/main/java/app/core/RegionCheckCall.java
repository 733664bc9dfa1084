/*
 * Callable for the native layer: it answers "1" when the current region, upper-cased, is in the
 * blocked set and "0" otherwise, so an empty region before start gives "0".
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class RegionCheckCall<V> implements Callable {
    public static final RegionCheckCall INSTANCE = new RegionCheckCall();

    @Override // java.util.concurrent.Callable
    public final Object call() {
        NetworkSandboxInit instance = NetworkSandboxInit.instance;
        String region = NetworkSandboxInit.currentRegion;
        instance.getClass();
        String upperRegion = region.toUpperCase(Locale.ROOT);
        return NetworkSandboxInit.blockedRegions.contains(upperRegion) ? "1" : "0";
    }
}
