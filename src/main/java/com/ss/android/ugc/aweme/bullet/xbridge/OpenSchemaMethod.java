/*
 * Serves the "openSchema" bridge call by forwarding params, callback and exec context unchanged to
 * a new OpenSchemaProvider that shares this method's contextProvider.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.BridgeParams;
import X.ResultCallback;
import X.ExecContext;
import X.OpenSchemaProvider;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

public final class OpenSchemaMethod extends BaseBridgeMethod {
    public final String methodName;

    public OpenSchemaMethod() {
        methodName = "openSchema";
    }

    @Override
    public final void handle(BridgeParams bridgeParams, ResultCallback resultCallback, ExecContext execContext) {
        // Built fresh for every call, and given the context provider before handle runs.
        OpenSchemaProvider openSchemaProvider = new OpenSchemaProvider();
        openSchemaProvider.setContextProvider(contextProvider);
        openSchemaProvider.handle(bridgeParams, resultCallback, execContext);
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
