/*
 * Creates one ForestProvider per service and returns that same instance to every caller of
 * getForestProvider.
 */
package com.ss.android.ugc.aweme.web.intercept;

import X.ForestProvider;

import com.ss.android.ugc.aweme.ad.preload.IAdWebViewForestService;

public final class AdWebViewForestServiceImpl implements IAdWebViewForestService {
    public final ForestProvider forestProvider = new ForestProvider();

    @Override
    public final ForestProvider getForestProvider() {
        return forestProvider;
    }
}
