// Stand-in for ByteDance's Zoin start-up task that unpacks the compressed secondary dex files of one app version.
// This build ships no compressed dex files, so there is nothing to unpack for any version.
package com.bytedance.minilite.dexcmp;

import app.core.ExecutableTask;
import app.core.ThreadType;

public final class ZoinDexDecompressTask$createTask$1 extends ExecutableTask {
    public final int versionCode;

    public ZoinDexDecompressTask$createTask$1(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void doWork() {
    }

    @Override
    public ThreadType type() {
        return ThreadType.BACKGROUND;
    }
}
