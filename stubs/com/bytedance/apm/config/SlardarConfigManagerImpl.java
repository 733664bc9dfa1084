// Stand-in for ByteDance APM's Slardar config manager: the log-type switches its server config turns on; no server config comes here, so every switch is off.
package com.bytedance.apm.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SlardarConfigManagerImpl {
    private final Set<String> enabledLogTypes = Collections.synchronizedSet(new HashSet<>());

    public boolean getLogTypeSwitch(String logType) {
        return enabledLogTypes.contains(logType);
    }
}
