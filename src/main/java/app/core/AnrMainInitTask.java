/*
 * Runnable that AnrMonitor.init posts to the main looper, so native ANR setup runs on the main
 * thread, but only if the native library is loaded.
 */
package app.core;

import com.bytedance.crash.jni.NativeBridge;

public final class AnrMainInitTask implements Runnable {
    @Override
    public void run() {
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nAnrInitOnMainThread();
        }
    }
}
