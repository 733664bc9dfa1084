package com.talnenia.musically.go.task;

import app.core.ApiClientFactory;
import app.core.AppContextManager;
import app.core.ConfigProvider;
import app.core.EventHost;
import app.core.EventLogger;
import app.core.ExecutableTask;
import app.core.NetworkEnvProvider;
import app.core.ParamProvider;
import app.core.RegionSdkBootstrap;
import app.core.ThreadType;

import android.app.Application;

import com.ss.android.ugc.aweme.minilite.service.impl.LiteRegionNetworkHostImpl;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionParamInterceptor;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionSdkSettings;

/**
 * Bootstraps the region SDK on a background thread with the app context and the event, network and
 * param providers.
 */
public final class LiteRegionInitBootTask extends ExecutableTask {
    @Override
    public final void doWork() {
        Application context = AppContextManager.application;
        RegionSdkBootstrap bootstrapInstance = RegionSdkBootstrap.INSTANCE;
        EventHost eventHost = new EventHost(new EventLogger(), new NetworkEnvProvider(), null, new ConfigProvider(), new ParamProvider(), new LiteRegionNetworkHostImpl(), AppContextManager.extraInfo.value, AppContextManager.debuggable, null);

        bootstrapInstance.getClass();
        RegionSdkBootstrap.init(context, eventHost);
        // The param interceptor is added only when the region settings report enabled.
        if (LiteRegionSdkSettings.get().enabled) {
            ApiClientFactory.addInterceptor(new LiteRegionParamInterceptor());
        }
    }

    @Override
    public final ThreadType type() {
        return ThreadType.BACKGROUND;
    }
}
