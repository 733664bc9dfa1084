// Stand-in for TTNet's check whether requests run on the Cronet engine (TTNet is not published): as TTNet's Cronet
// config says (CronetConfigProvider: never here, no Cronet engine in this build).
package X;

public final class CronetChecker {
    private CronetChecker() {
    }

    public static boolean isCronet(boolean initIfNeeded) {
        return Boolean.TRUE.equals(CronetConfigProvider.getConfig().cronetEnabled);
    }
}
