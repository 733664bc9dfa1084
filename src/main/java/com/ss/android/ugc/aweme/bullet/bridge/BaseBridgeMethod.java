package com.ss.android.ugc.aweme.bullet.bridge;

import X.BridgeCallback;
import X.ContextProvider;
import X.ThreadMode;

import org.json.JSONObject;

/**
 * A named method a hybrid page calls through the bridge; the container sets contextProvider before calling handle.
 */
public abstract class BaseBridgeMethod {
    public ContextProvider contextProvider;

    public abstract String getMethodName();

    public ThreadMode getThreadMode() {
        return ThreadMode.MAIN;
    }

    public abstract void handle(JSONObject params, BridgeCallback callback);
}
