// Stand-in for ByteDance Helios' privacy API hook: no privacy policy engine is present, so every call
// proceeds (never intercepted) and postInvoke has nothing to record.
package com.bytedance.helios.statichook.api;

public final class HeliosApiHook {
    public Result preInvoke(int id, String owner, String name, Object receiver, Object[] args, String returnType, ExtraInfo extraInfo) {
        return new Result(false, null);
    }

    public void postInvoke(Object result, int id, String owner, String name, Object receiver, Object[] args, ExtraInfo extraInfo, boolean invoked) {
    }
}
