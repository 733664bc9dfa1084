// Stand-in for ByteDance Helios' action invoker of permission requests and their results (the Helios rule engine is not in this build):
// every call proceeds and nothing is recorded.
package com.bytedance.helios.apimonitor;

import com.bytedance.helios.statichook.api.ActionInvoker;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.Result;

public final class PermissionPopUpActionInvoker implements ActionInvoker {
    @Override
    public Result preInvoke(int id, String targetClass, String targetMethod, Object target, Object[] args,
            String rawSignature, ExtraInfo extraInfo) {
        return new Result(false, null);
    }

    @Override
    public void postInvoke(int id, String targetClass, String targetMethod, Object target, Object[] args,
            Object rawReturnValue, ExtraInfo extraInfo, boolean result) {
    }
}
