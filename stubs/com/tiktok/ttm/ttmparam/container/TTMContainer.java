// Stand-in for TikTok's TTM parameter container (a Java handle on a native parameter map of the
// media SDK). The native library is not part of this build, so no native map is ever allocated:
// nativeAddress stays 0 and clearing or releasing a handle has nothing to free.
package com.tiktok.ttm.ttmparam.container;

public class TTMContainer {
    public long nativeAddress;

    public static void ttmNativeClear(long address) {
    }

    public static void ttmNativeRelease(long address) {
    }
}
