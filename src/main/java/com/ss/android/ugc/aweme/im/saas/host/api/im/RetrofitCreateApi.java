package com.ss.android.ugc.aweme.im.saas.host.api.im;

/**
 * Creates Retrofit API objects for the IM SaaS host's endpoints.
 */
public interface RetrofitCreateApi {
    <T> T create(Class<T> cls);
}
