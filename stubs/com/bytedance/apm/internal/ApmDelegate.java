// Stand-in for ByteDance APM's delegate (the APM SDK is not in this build): it is never started, so LIIZ (started) stays false and it holds no Slardar config manager.
package com.bytedance.apm.internal;

import com.bytedance.apm.config.SlardarConfigManagerImpl;

public final class ApmDelegate {
    /** Whether APM has started. */
    public volatile boolean LIIZ;
    /** The server config manager, set once APM starts. */
    public volatile SlardarConfigManagerImpl LIILZZLLZL;
}
