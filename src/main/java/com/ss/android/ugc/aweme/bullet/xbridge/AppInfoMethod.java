/*
 * Exposes the "appInfo" bridge call by handing each request to a fresh AppInfoBridgeProvider that
 * shares this method's contextProvider, and reports IO as the thread mode it should run in.
 */
package com.ss.android.ugc.aweme.bullet.xbridge;

import X.ExecContext;
import X.ResultCallback;
import X.AppInfoBridgeProvider;
import X.BridgeParams;
import X.ThreadMode;

import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod;

public final class AppInfoMethod extends BaseBridgeMethod {
    /**
     * Static and not final, so reassigning it changes the thread mode reported by every instance
     * at once.
     */
    public static ThreadMode threadMode = ThreadMode.IO;
    public final String methodName;

    public AppInfoMethod() {
        methodName = "appInfo";
    }

    @Override
    public final void handle(BridgeParams bridgeParams, ResultCallback resultCallback, ExecContext execContext) {
        // A new provider is built per call, so no provider state carries over between requests;
        // the context provider is set before handle so the provider has it when it runs.
        AppInfoBridgeProvider appInfoProvider = new AppInfoBridgeProvider();
        appInfoProvider.setContextProvider(contextProvider);
        appInfoProvider.handle(bridgeParams, resultCallback, execContext);
    }

    @Override
    public final String getMethodName() {
        return methodName;
    }

    @Override
    public final ThreadMode getThreadMode() {
        return threadMode;
    }
}
