/*
 * Implements LiteBaseCommonBizService with aidlEnabled fixed to false on every call.
 */
package com.ss.android.ugc.aweme;

public final class LiteBaseCommonBizServiceImpl implements LiteBaseCommonBizService {
    @Override
    public final boolean aidlEnabled() {
        // The lite app runs in one process and binds no AIDL services.
        return false;
    }
}
