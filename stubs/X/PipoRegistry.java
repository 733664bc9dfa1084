// Stand-in for ByteDance PIPO (payment SDK) bridge registry: the maps of bridge methods the SDK registers per platform
// and namespace. No payment engine is in this build, so none is registered (null).
package X;

import java.util.Map;

public final class PipoRegistry {
    private PipoRegistry() {
    }

    public static Map<String, Object> getMap(PipoPlatform platform, String namespace) {
        return null;
    }
}
