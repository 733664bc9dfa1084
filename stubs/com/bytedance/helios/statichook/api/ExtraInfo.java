// Stand-in for ByteDance Helios' static-hook call descriptor: the call's static flag, its JVM descriptor and its token.
package com.bytedance.helios.statichook.api;

public final class ExtraInfo {
    public final boolean isStatic;
    public final String methodDesc;
    public final String callToken;

    public ExtraInfo(boolean isStatic, String methodDesc, String callToken) {
        this.isStatic = isStatic;
        this.methodDesc = methodDesc;
        this.callToken = callToken;
    }
}
