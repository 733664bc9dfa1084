/*
 * Holds the set of service names for sampling decisions, plus a static flag that overrides the set
 * for every instance.
 */
package app.core;

import java.util.Set;

public final class EventConfig {
    public static boolean isAllSample = false;
    public final Set<String> sampledService;

    public EventConfig(Set<String> sampledService) {
        this.sampledService = sampledService;
    }

    /**
     * With isAllSample true the result is always false. Otherwise a null set gives false, and a
     * name gives true only when it is in the set.
     */
    public final boolean isSampled(String service) {
        if (isAllSample) {
            return false;
        }
        Set<String> services = this.sampledService;
        return services != null && services.contains(service);
    }

    @Override
    public final String toString() {
        return "EventConfig{sampledService=" + this.sampledService + ", isAllSample=false}";
    }
}
