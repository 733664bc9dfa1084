package com.talnenia.musically.go.task;

import app.core.ApiClientFactory;
import app.core.AppContextManager;
import app.core.ColdStartTimeGetter;
import app.core.EventHost;
import app.core.ExecutableTask;
import app.core.NetworkEnvProvider;
import app.core.RegionEventLogger;
import app.core.RegionUidGetter;
import app.core.RegionSdkBootstrap;
import app.core.ThreadType;

import android.app.Application;

import com.ss.android.ugc.aweme.minilite.service.impl.LiteRegionNetworkHostImpl;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionParamInterceptor;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionSdkSettings;

/**
 * Background startup task that initializes the region SDK with an EventHost. The EventHost is
 * built from event logger, network environment, UID, cold-start time and network host providers,
 * plus values taken from AppContextManager. After init, a LiteRegionParamInterceptor is added to
 * the API client factory only when LiteRegionSdkSettings reports enabled.
 */
public final class LiteRegionInitBootTask extends ExecutableTask {
    @Override
    public final void doWork() {
        Application context = AppContextManager.application;
        RegionSdkBootstrap bootstrapInstance = RegionSdkBootstrap.INSTANCE;
        EventHost eventHost = new EventHost(new RegionEventLogger(), new NetworkEnvProvider(), null, new RegionUidGetter(), new ColdStartTimeGetter(), new LiteRegionNetworkHostImpl(), AppContextManager.extraInfo.first, AppContextManager.debuggable, null);

        bootstrapInstance.getClass();
        RegionSdkBootstrap.init(context, eventHost);
        // Checked only after init has run; when the setting is off, no interceptor is registered
        // with ApiClientFactory.
        if (LiteRegionSdkSettings.get().enabled) {
            ApiClientFactory.addInterceptor(new LiteRegionParamInterceptor());
        }
    }

    @Override
    public final ThreadType type() {
        return ThreadType.BACKGROUND;
    }
}
