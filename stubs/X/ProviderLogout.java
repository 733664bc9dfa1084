package X;

/**
 * Plain stand-in for the lobby sign-in SDK's logout: signs the named platform provider out, if
 * one is registered.
 */
public final class ProviderLogout {
    public static void logout(String name) {
        AuthProvider provider = ProviderRegistry.getInstance().getProvider(name);
        if (provider != null) {
            provider.logout();
        }
    }
}
