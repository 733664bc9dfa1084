// Stand-in for ByteDance's Keva set-up holder: keeps the context the repos are opened with.
package com.bytedance.keva;

import android.content.Context;

public final class KevaBuilder {
    private static final KevaBuilder INSTANCE = new KevaBuilder();

    public Context mContext;
    public String mPortedRepoName;
    public boolean mEnableLoadOpt;

    public static KevaBuilder getInstance() {
        return INSTANCE;
    }
}
