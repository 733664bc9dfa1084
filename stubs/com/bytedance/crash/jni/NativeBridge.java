// Stand-in for the native bridge of ByteDance's crash SDK (npth): its native library is never
// loaded here, so isSoLoaded stays false and the app version is only kept.
package com.bytedance.crash.jni;

public final class NativeBridge {
    public static volatile boolean isSoLoaded;
    public static volatile String appVersion;

    public static void nSetAppVersion(String versionJson) {
        appVersion = versionJson;
    }

    /** Would set up the native ANR hook on the main thread; only called when isSoLoaded. */
    public static void nAnrInitOnMainThread() {
    }
}
