// Stand-in for ByteDance Helios' privacy API hook: a hooked call runs the action invokers its entry in
// ApiHookConfig lists (in order; the first that intercepts decides), and after the call each is told of it.
// No privacy policy engine is present: the invokers that are Helios' own are stand-ins that let every call proceed.
package com.bytedance.helios.statichook.api;

import app.core.ApiHookInfo;

import com.bytedance.helios.statichook.config.ApiHookConfig;

public final class HeliosApiHook {
    private static ActionInvoker[] invokersOf(int id) {
        ApiHookInfo info = ApiHookConfig.hookConfigs.get(id);
        return info == null || info.invokers == null ? ApiHookConfig.emptyInvokers : info.invokers;
    }

    public Result preInvoke(int id, String owner, String name, Object receiver, Object[] args, String returnType, ExtraInfo extraInfo) {
        for (ActionInvoker invoker : invokersOf(id)) {
            if (invoker == null) {
                continue;
            }
            Result result = invoker.preInvoke(id, owner, name, receiver, args, returnType, extraInfo);
            if (result != null && result.intercept) {
                return result;
            }
        }
        return new Result(false, null);
    }

    public void postInvoke(Object result, int id, String owner, String name, Object receiver, Object[] args, ExtraInfo extraInfo, boolean invoked) {
        for (ActionInvoker invoker : invokersOf(id)) {
            if (invoker != null) {
                invoker.postInvoke(id, owner, name, receiver, args, result, extraInfo, invoked);
            }
        }
    }
}
