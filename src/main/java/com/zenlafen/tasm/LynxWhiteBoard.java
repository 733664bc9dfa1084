/*
 * Wraps a native whiteboard object whose handle is created only once the native library has
 * loaded.
 */
package com.zenlafen.tasm;

import com.zenlafen.tasm.base.LLog;

public final class LynxWhiteBoard {
    public long L;

    private native long nativeCreate();

    private native void nativeDestroy(long ptr);

    public LynxWhiteBoard() {
        LynxEnv inst = LynxEnv.inst();
        inst.lazyInitIfNeeded();
        // If loading failed, L keeps its default 0 and no native object exists.
        if (inst.mIsNativeLibraryLoaded) {
            this.L = nativeCreate();
        } else {
            LLog.LB(4, "LynxWhiteBoard", "LynxWhiteBoard create failed, since LynxEnv init failed.");
        }
    }
}
