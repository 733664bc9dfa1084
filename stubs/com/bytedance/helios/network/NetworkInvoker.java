// Stand-in for ByteDance Helios' network monitor entry (the Helios SDK is not in this build): no privacy rule engine
// is present, so every request proceeds (not intercepted, no decision) and nothing is recorded.
package com.bytedance.helios.network;

import com.bytedance.helios.statichook.api.ActionInvoker;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.Result;

public final class NetworkInvoker implements ActionInvoker {
    public static final NetworkInvoker networkInvoker = new NetworkInvoker();

    public Result preInvoke(int id, String owner, String name, Object receiver, Object[] args, String returnType, ExtraInfo extraInfo) {
        return new Result(false, null);
    }

    public void postInvoke(int id, String owner, String name, Object receiver, Object[] args, Object result, ExtraInfo extraInfo, boolean invoked) {
    }

    public void statisticsApiCost(int id, long costMillis) {
    }
}
