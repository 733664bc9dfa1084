// Stand-in for ByteDance Helios' static-hook call descriptor: the call's static flag, its JVM descriptor and its token
// (or, for a monitored network call, its extra params and the caller's tag); whether the call was made by reflection,
// the call site's class hash, and the extras the invokers of one call pass from preInvoke to postInvoke.
package com.bytedance.helios.statichook.api;

import java.util.HashMap;
import java.util.Map;

public final class ExtraInfo {
    public final boolean isStatic;
    public final String methodDesc;
    public final String callToken;
    public final Map<?, ?> extraParams;
    public final String tag;
    public boolean isReflection;
    public int hashOfCallSiteClass;
    private final Map<String, Object> extras = new HashMap<>();

    public ExtraInfo(boolean isStatic, String methodDesc, String callToken) {
        this.isStatic = isStatic;
        this.methodDesc = methodDesc;
        this.callToken = callToken;
        this.extraParams = null;
        this.tag = null;
    }

    public ExtraInfo(boolean isStatic, String methodDesc, Map<?, ?> extraParams, String tag) {
        this.isStatic = isStatic;
        this.methodDesc = methodDesc;
        this.callToken = null;
        this.extraParams = extraParams;
        this.tag = tag;
    }

    public void addExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key, Object defaultValue) {
        return extras.containsKey(key) ? extras.get(key) : defaultValue;
    }
}
