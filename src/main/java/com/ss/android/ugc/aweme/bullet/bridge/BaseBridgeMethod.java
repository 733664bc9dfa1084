package com.ss.android.ugc.aweme.bullet.bridge;

import X.BridgeCallback;
import X.ContextProvider;
import X.ProtectLevel;
import X.ThreadMode;

import org.json.JSONObject;

/**
 * A named method a hybrid page calls through the bridge; the container sets contextProvider before calling handle.
 */
public abstract class BaseBridgeMethod {
    public ContextProvider contextProvider;
    private int protectLevel = ProtectLevel.PUBLIC;

    public abstract String getMethodName();

    public ThreadMode getThreadMode() {
        return ThreadMode.MAIN;
    }

    public abstract void handle(JSONObject params, BridgeCallback callback);

    /** Who may call the method (a ProtectLevel). */
    public int getProtectLevel() {
        return protectLevel;
    }

    public void setProtectLevel(int level) {
        protectLevel = level;
    }
}
