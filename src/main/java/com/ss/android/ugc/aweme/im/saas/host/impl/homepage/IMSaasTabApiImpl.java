/*
 * Homepage tab API implementation that declares no methods and exposes no state of its own.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.homepage;

import com.ss.android.ugc.aweme.im.saas.host.api.homepage.IMSaasTabApi;

import java.util.concurrent.ConcurrentHashMap;

public final class IMSaasTabApiImpl implements IMSaasTabApi {
    public IMSaasTabApiImpl() {
        new ConcurrentHashMap<>();
    }
}
