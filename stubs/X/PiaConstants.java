// Stand-in for ByteDance PIA's constants: the default (empty) engine configuration.
package X;

import java.util.Collections;
import java.util.Map;

public final class PiaConstants {
    public static final Map<String, Object> DEFAULT_CONFIG = Collections.emptyMap();

    private PiaConstants() {
    }
}
