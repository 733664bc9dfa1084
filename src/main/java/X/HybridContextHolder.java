/*
 * Static holders for the SDK's app context, environment and gateway, plus helpers that use them.
 * The gateway is looked up lazily on first need and cached in a volatile field, and reportError
 * goes through that same lookup, so reporting works even if nothing has asked for the gateway yet.
 * Settings always come from the mock AB settings service.
 */
package X;

import com.bytedance.pumbaa.common.impl.settings.ABMockSettingsService;
import com.bytedance.pumbaa.common.interfaces.SettingsService;
import com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide context of the hybrid SDK: the host application, the settings it reads and the
 * gateway its errors go out through.
 */
public final class HybridContextHolder {
    public static volatile AppContext appContext;
    public static volatile IHybridExternalGateway gateway;
    public static volatile InitConfig.Env env;

    private HybridContextHolder() {
    }

    /**
     * The gateway the host registered for IHybridExternalGateway, looked up once.
     */
    public static IHybridExternalGateway getGateway() {
        // Reads the field once into a local so the check and the return see the same value; if two
        // threads both look it up, the later write simply wins.
        IHybridExternalGateway current = gateway;
        // A null result is not cached, so every call tries the lookup again until a gateway is
        // registered.
        if (current == null) {
            current = ServiceRegistry.getService(IHybridExternalGateway.class, false);
            gateway = current;
        }
        return current;
    }

    public static SettingsService getInstance() {
        return ABMockSettingsService.getInstance();
    }

    /**
     * Hands an unexpected error to the gateway; without a gateway it is dropped.
     */
    public static void reportError(Throwable error, String message, Map<String, String> attributes) {
        IHybridExternalGateway current = getGateway();
        if (current != null) {
            // Copies the attributes into a new LinkedHashMap that keeps their order; a null
            // attributes map throws NullPointerException at this point.
            current.ensureNotReachHere(error, message, new LinkedHashMap<>(attributes));
        }
    }
}
