/*
 * Finds the dataflow id for a host and path in the boot config's AG settings. It tries the boot
 * entry, then the ag entry, then each agSpecial entry in list order, and returns the id of the
 * first entry that matches.
 */
package app.core;

import com.jalnemex.core.config.AgConfig;
import com.jalnemex.core.config.BootConfig;
import com.jalnemex.core.config.NetConfig;

public final class DataflowIdResolver {
    public static final int NONE_CODE = 0;

    public static String resolveDataflowId(String host, String path, BootConfig config) {
        AgConfig agConfig = config.agConfig;
        
        if (agConfig.boot.matches(host, path)) {
            return agConfig.boot.dataflowId;
        }
        if (agConfig.ag.matches(host, path)) {
            return agConfig.ag.dataflowId;
        }
        if (!agConfig.agSpecial.isEmpty()) {
            for (NetConfig ngConfig : agConfig.agSpecial) {
                if (ngConfig.matches(host, path)) {
                    return ngConfig.dataflowId;
                }
            }
        }
        // A null result means no entry matched.
        return null;
    }
}
