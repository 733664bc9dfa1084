/*
 * Contract for keyed under-16 callbacks: register under a key, unregister by the same key, and ask
 * whether under-16 mode is enabled.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.callback;

import app.layout.Under16ProxyFactory;
import app.layout.Under16Callback;

public interface IIMUnder16Proxy {
    public static final Under16ProxyFactory DEFAULT = Under16ProxyFactory.DEFAULT;

    void registerProxy(String key, Under16Callback under16Callback);

    void unregisterProxy(String key);

    boolean isUnder16Enabled();
}
