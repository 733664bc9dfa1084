/*
 * Subclasses name the method and override whichever handle overload their container invokes; the
 * other overload throws. Thread mode and protect level have defaults that subclasses can override.
 */
package com.ss.android.ugc.aweme.bullet.bridge;

import X.BridgeCallback;
import X.BridgeParams;
import X.ContextProvider;
import X.ExecContext;
import X.ProtectLevel;
import X.ResultCallback;
import X.ThreadMode;

import org.json.JSONObject;

/**
 * A named method a hybrid page calls through the bridge; the container sets contextProvider before calling handle.
 */
public abstract class BaseBridgeMethod {
    public ContextProvider contextProvider;
    /**
     * Starts at ProtectLevel.PUBLIC. setProtectLevel stores any int unchecked, and getProtectLevel
     * returns it.
     */
    private int protectLevel = ProtectLevel.PUBLIC;

    public abstract String getMethodName();

    public ThreadMode getThreadMode() {
        return ThreadMode.MAIN;
    }

    /** The JSON form of a call; a method answers the form its container calls. */
    public void handle(JSONObject params, BridgeCallback callback) {
        // Fails loudly with the method's name: for example, a method named x reached this way
        // throws "x takes no JSON call".
        throw new UnsupportedOperationException(getMethodName() + " takes no JSON call");
    }

    /** The xbridge form of a call: params as a readable map, the answer through a ResultCallback. */
    public void handle(BridgeParams params, ResultCallback callback, ExecContext context) {
        throw new UnsupportedOperationException(getMethodName() + " takes no xbridge call");
    }

    /** Who may call the method (a ProtectLevel). */
    public int getProtectLevel() {
        return protectLevel;
    }

    public void setProtectLevel(int level) {
        protectLevel = level;
    }

    /** A debug log line of this method, tagged with its name. */
    protected void logd(String msg) {
        // The tag is getMethodName(), so a subclass's logs can be filtered by its bridge name.
        android.util.Log.d(getMethodName(), msg);
    }
}
