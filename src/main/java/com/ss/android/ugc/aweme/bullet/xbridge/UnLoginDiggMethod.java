/*
 * Answers "x.getUnLoginDiggList" with a success result whose "ids" entry is always
 * UnLoginDiggList.DEFAULT, whatever the request params hold, and reports IO as its thread mode.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.ResultCallback;
import X.ThreadMode;
import X.ExecContext;
import X.BridgeParams;
import X.BridgeResults;
import X.UnLoginDiggList;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnLoginDiggMethod extends BaseBridgeMethod {
    /**
     * Static and not final, so changing it affects every instance.
     */
    public static ThreadMode threadMode = ThreadMode.IO;
    public final String methodName;

    public UnLoginDiggMethod() {
        methodName = "x.getUnLoginDiggList";
    }

    @Override
    public final ThreadMode getThreadMode() {
        return threadMode;
    }

    @Override
    public final void handle(BridgeParams xReadableMap, ResultCallback resultCallback, ExecContext execContext) {
        // The params and exec context are not read; the same one-entry map is sent on every call,
        // with an empty string as the third argument.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ids", UnLoginDiggList.DEFAULT);
        BridgeResults.success(resultCallback, map, "");
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
