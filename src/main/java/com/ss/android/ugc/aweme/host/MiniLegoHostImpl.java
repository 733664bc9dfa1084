package com.ss.android.ugc.aweme.host;

import app.core.AppContextManager;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.host.IMiniLegoHost;
import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

/**
 * Every flag and the context are read from AppContextManager and StartupProxyMarker on each call. Nothing is cached here.
 */
public final class MiniLegoHostImpl implements IMiniLegoHost {
    @Override
    public final boolean isDebugEnabled() {
        return AppContextManager.debuggable;
    }

    @Override
    public final boolean isBoeEnabled() {
        // BOE is reported off whatever AppContextHolder holds.
        return false;
    }

    @Override
    public final boolean isLiteEnabled() {
        return StartupProxyMarker.isLite;
    }

    @Override
    public final Context getApplicationContext() {
        return AppContextManager.application;
    }
}
