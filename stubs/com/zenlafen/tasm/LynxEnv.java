// Stand-in for the Lynx engine's environment: there is no Lynx native library here, so it never counts as loaded.
package com.zenlafen.tasm;

public final class LynxEnv {
    private static final LynxEnv INSTANCE = new LynxEnv();

    public volatile boolean mIsNativeLibraryLoaded;

    public static LynxEnv inst() {
        return INSTANCE;
    }

    public void lazyInitIfNeeded() {
    }
}
