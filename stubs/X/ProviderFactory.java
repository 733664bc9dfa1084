package X;

/**
 * Plain stand-in for the lobby sign-in SDK's provider factory: the platform SDKs (Facebook, VK)
 * are not in the build, so no provider is created and the registry stays as it is.
 */
public final class ProviderFactory {
    public static AuthProvider create(String name) {
        return ProviderRegistry.getInstance().getProvider(name);
    }
}
