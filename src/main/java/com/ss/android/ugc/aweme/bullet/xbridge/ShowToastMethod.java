/*
 * Serves the "showToast" bridge call by forwarding params, callback and exec context unchanged to
 * a new ShowToastProvider that shares this method's contextProvider.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.BridgeParams;
import X.ResultCallback;
import X.ExecContext;
import X.ShowToastProvider;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

public final class ShowToastMethod extends BaseBridgeMethod {
    public final String methodName;

    public ShowToastMethod() {
        methodName = "showToast";
    }

    @Override
    public final void handle(BridgeParams bridgeParams, ResultCallback resultCallback, ExecContext execContext) {
        // Built fresh for every call, and given the context provider before handle runs.
        ShowToastProvider showToastProvider = new ShowToastProvider();
        showToastProvider.setContextProvider(contextProvider);
        showToastProvider.handle(bridgeParams, resultCallback, execContext);
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
