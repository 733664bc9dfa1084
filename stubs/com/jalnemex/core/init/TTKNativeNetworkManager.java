// Stand-in for the app's native network manager (its native library is not in this build): keeps what the host
// hands it (sandbox callback, region and state queries, hard-block config) so they can be read back; nothing native runs.
package com.jalnemex.core.init;

import java.util.concurrent.Callable;

public final class TTKNativeNetworkManager {
    public static volatile Object nativeCallback;
    public static volatile Callable<?> userRegionCall;
    public static volatile Callable<?> sandboxStateCall;
    public static volatile HardBlockConfig hardBlockConfig;

    public static void setTTKNativeCallback(Object callback) {
        nativeCallback = callback;
    }

    public static void setGetUserRegionCall(Callable<?> call) {
        userRegionCall = call;
    }

    public static void setGetSandboxState(Callable<?> call) {
        sandboxStateCall = call;
    }

    public static void setHardBlockConfig(HardBlockConfig config) {
        hardBlockConfig = config;
    }
}
