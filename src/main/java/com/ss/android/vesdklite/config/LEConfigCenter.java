/*
 * Native entry points that clear configuration values or set boolean, float, integer and string
 * values by key. The static initializer loads the native libraries if NativeLibraryLoader reports
 * them not loaded, before any of these methods can be called.
 */
package com.ss.android.vesdklite.config;

import common.NativeLibraryLoader;

public class LEConfigCenter {
    public static final int DEFAULT_VALUE = 0;

    public static native void nativeClear();

    public static native void nativeSetBoolConfig(String key, boolean value);

    public static native void nativeSetFloatConfig(String key, float value);

    public static native void nativeSetIntConfig(String key, int value);

    public static native void nativeSetStringConfig(String key, String value);

    static {
        if (!NativeLibraryLoader.isLoaded()) {
            NativeLibraryLoader.loadLibraries();
        }
    }
}
