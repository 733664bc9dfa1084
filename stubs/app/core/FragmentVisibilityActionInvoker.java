// Stand-in for ByteDance Helios' action invoker of fragment visibility changes (the Helios rule engine is not in this build):
// every call proceeds and nothing is recorded.
package app.core;

import com.bytedance.helios.statichook.api.ActionInvoker;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.Result;

public final class FragmentVisibilityActionInvoker implements ActionInvoker {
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
