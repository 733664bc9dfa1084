/*
 * Exposes one static config object that every reader shares. Its fields are public and non-final,
 * so a change made by any code is seen by all readers.
 */
package com.ss.android.ugc.aweme.net.timeout;

import java.util.ArrayList;
import java.util.List;

/**
 * The network timeout experiment: the timeout limits TTnetTimeoutInterceptor applies under the Cronet config, and the
 * paths they apply to (empty = every path). No file names its setting key, so its defaults apply: no paths, no limits.
 */
public final class NetTimeOutExperiment {
    public static final NetTimeOutConfig config = new NetTimeOutConfig();

    private NetTimeOutExperiment() {
    }

    public static final class NetTimeOutConfig {
        /**
         * The list reference is final, but its contents can still change.
         */
        public final List<String> pathList = new ArrayList<>();
        public long protectLimit;
        public long connectLimit;
        public long readLimit;
        public long writeLimit;
    }
}
