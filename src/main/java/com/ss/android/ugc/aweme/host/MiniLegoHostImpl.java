package com.ss.android.ugc.aweme.host;

import X.AppContextHolder;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.host.IMiniLegoHost;

/**
 * Every flag and the context are read from AppContextHolder on each call. Nothing is cached here.
 */
public final class MiniLegoHostImpl implements IMiniLegoHost {
    @Override
    public final boolean isDebugEnabled() {
        return AppContextHolder.debugEnabled;
    }

    @Override
    public final boolean isBoeEnabled() {
        // BOE is reported off whatever AppContextHolder holds.
        return false;
    }

    @Override
    public final boolean isLiteEnabled() {
        return AppContextHolder.liteMode;
    }

    @Override
    public final Context getApplicationContext() {
        return AppContextHolder.applicationContext;
    }
}
