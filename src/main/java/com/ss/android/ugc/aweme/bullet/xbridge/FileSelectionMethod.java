/*
 * Serves the "fileSelection" bridge call by forwarding its params, callback and exec context
 * unchanged to a FileSelectionProvider created per call and given this method's contextProvider.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.BridgeParams;
import X.ResultCallback;
import X.ExecContext;
import X.FileSelectionProvider;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

public final class FileSelectionMethod extends BaseBridgeMethod {
    public final String methodName;

    public FileSelectionMethod() {
        methodName = "fileSelection";
    }

    @Override
    public final void handle(BridgeParams bridgeParams, ResultCallback resultCallback, ExecContext execContext) {
        // A provider per request keeps requests independent; its context provider is set before
        // handle so it is present when the provider runs.
        FileSelectionProvider fileSelectionProvider = new FileSelectionProvider();
        fileSelectionProvider.setContextProvider(contextProvider);
        fileSelectionProvider.handle(bridgeParams, resultCallback, execContext);
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }
}
