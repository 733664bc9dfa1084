// Stand-in for the effect SDK's file resource finder: the effect renderer is not rebuilt, so there is no native finder to create.
package com.bef.effectsdk;

import X.EffectResourceFinder;

public class FileResourceFinder implements EffectResourceFinder {
    public final String resourceDir;

    public FileResourceFinder(String resourceDir) {
        this.resourceDir = resourceDir;
    }

    @Override
    public long createNativeResourceFinder(long effectHandle) {
        return 0;
    }

    @Override
    public void release(long effectHandle) {
    }
}
