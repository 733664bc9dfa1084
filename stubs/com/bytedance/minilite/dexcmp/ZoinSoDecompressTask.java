// Stand-in for ByteDance's Zoin start-up task that unpacks the compressed native libraries shipped in the APK.
// This build ships no compressed libraries, so the task finds nothing to unpack; decompressDuration (ms) stays 0.
package com.bytedance.minilite.dexcmp;

import app.core.ExecutableTask;
import app.core.ThreadType;

public final class ZoinSoDecompressTask extends ExecutableTask {
    public static final ZoinSoDecompressTask INSTANCE = new ZoinSoDecompressTask();
    public static volatile long decompressDuration;

    @Override
    public void doWork() {
    }

    @Override
    public ThreadType type() {
        return ThreadType.BACKGROUND;
    }
}
