// Stand-in for TTNet's Cronet config provider: hands out the engine's config (Cronet off: no Cronet engine in this build).
package X;

public final class CronetConfigProvider {
    private static final CronetConfig CONFIG = new CronetConfig();

    private CronetConfigProvider() {
    }

    public static CronetConfig getConfig() {
        return CONFIG;
    }
}
