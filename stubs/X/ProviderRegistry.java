package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the lobby sign-in SDK's provider registry: platform login providers by name
 * (facebook, google, google_onetap, vk). No platform SDK is in the build, so none is registered
 * unless code registers one.
 */
public final class ProviderRegistry {
    private static final ProviderRegistry INSTANCE = new ProviderRegistry();

    public final Map<String, AuthProvider> providers = new ConcurrentHashMap<>();

    public static ProviderRegistry getInstance() {
        return INSTANCE;
    }

    public AuthProvider getProvider(String name) {
        return name == null ? null : providers.get(name);
    }

    public void register(String name, AuthProvider provider) {
        providers.put(name, provider);
    }
}
