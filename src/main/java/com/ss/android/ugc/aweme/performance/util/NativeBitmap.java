/*
 * Exposes a single static native start method that takes an API level and returns a boolean.
 */
package com.ss.android.ugc.aweme.performance.util;

public class NativeBitmap {

    public static native boolean start(int apiLevel);
}
