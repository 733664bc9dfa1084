/*
 * Creates Retrofit service proxies against an HTTPS base URL built once from the configured API
 * host.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import app.layout.ApiConfig;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import com.ss.android.ugc.aweme.im.saas.host.api.im.RetrofitCreateApi;

public final class RetrofitCreateService implements RetrofitCreateApi {
    /**
     * Fixed at construction, so a later change to ApiConfig.DEFAULT.host does not reach this
     * instance.
     */
    public final String baseUrl = ("https://" + ApiConfig.DEFAULT.host);

    @Override
    public final <T> T create(Class<T> cls) {
        return RetrofitFactory.getInstance().createBuilder(this.baseUrl).build().retrofit.create(cls);
    }
}
