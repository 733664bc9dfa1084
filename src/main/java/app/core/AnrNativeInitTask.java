/*
 * Runs on the NPTH-AnrMonitor thread. While Header.LBL is still -1, sets it to 1 if the ABI string
 * contains "64", else 0. It then passes that flag and the async-dump setting to native code and
 * enters the native monitor looper, each call only if the library is loaded.
 */
package app.core;

import com.bytedance.crash.entity.Header;
import com.bytedance.crash.jni.NativeBridge;

public final class AnrNativeInitTask implements Runnable {
    @Override
    public void run() {
        if (Header.LBL == -1) {
            Header.LBL = (AbiInfo.getAbi().contains("64")) ? 1 : 0;
        }
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nSet64Bit(Header.LBL == 1);
        }
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nSetAnrDumpAsync(CrashInitializer.debugMode);
        }
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nAnrEnterMonitorLooper();
        }
    }
}
