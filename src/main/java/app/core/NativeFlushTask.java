/*
 * Copies every customData entry with a non-empty key to the native side through
 * NativeBridge.LIILLL, then sets the state's ready flag.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.jni.NativeBridge;

import java.util.Map;

public final class NativeFlushTask implements Runnable {
    public final CrashState crashState;

    public NativeFlushTask(CrashState cfg) {
        crashState = cfg;
    }

    @Override
    public final void run() {
        for (Map.Entry<String, String> e : crashState.customData.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if (!TextUtils.isEmpty(key)) {
                NativeBridge.LIILLL(key, value);
            }
        }
        // Set only after the whole loop, and also when customData is empty.
        crashState.ready = true;
    }
}
