// Stand-in for ByteDance Helios' hook result: whether a hooked call is intercepted and the value to use instead.
package com.bytedance.helios.statichook.api;

public final class Result {
    public final boolean intercept;
    public final Object returnValue;

    public Result(boolean intercept, Object returnValue) {
        this.intercept = intercept;
        this.returnValue = returnValue;
    }
}
