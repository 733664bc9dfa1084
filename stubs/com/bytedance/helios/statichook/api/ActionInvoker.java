// Stand-in for ByteDance Helios' action invoker: what Helios runs before and after a hooked API call.
package com.bytedance.helios.statichook.api;

public interface ActionInvoker {
    Result preInvoke(int id, String targetClass, String targetMethod, Object target, Object[] args, String rawSignature,
            ExtraInfo extraInfo);

    void postInvoke(int id, String targetClass, String targetMethod, Object target, Object[] args, Object rawReturnValue,
            ExtraInfo extraInfo, boolean result);
}
