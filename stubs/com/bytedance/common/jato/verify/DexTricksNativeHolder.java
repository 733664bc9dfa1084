// Stand-in for the native part of ByteDance's Jato class-verify switch: its library can't be had,
// so nothing is switched and each call reports -1 (not done).
package com.bytedance.common.jato.verify;

public final class DexTricksNativeHolder {
    public static void init() {
    }

    public static int verifyNoneNative(int targetSdk) {
        return -1;
    }

    public static int verifyNoneAbove15Native() {
        return -1;
    }
}
