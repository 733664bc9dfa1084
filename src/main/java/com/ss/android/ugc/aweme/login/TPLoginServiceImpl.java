/*
 * Resolves the login service through the registry. When the registry has none, it falls back to a
 * lazily created shared instance whose factory method builds a new AuthHelper on every call.
 */
package com.ss.android.ugc.aweme.login;

import X.AuthHelper;
import X.ServiceRegistry;

/**
 * Third-party login: each login dialog gets its own helper.
 */
public final class TPLoginServiceImpl implements TPLoginService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static TPLoginService getInstance() {
        Object service = ServiceRegistry.getService(TPLoginService.class, false);
        if (service != null) {
            return (TPLoginService) service;
        }
        // The unlocked check skips the lock once the fallback exists. The locked recheck stops two
        // threads that both saw null from each creating an instance.
        if (ServiceRegistry.tpLoginService == null) {
            synchronized (TPLoginService.class) {
                if (ServiceRegistry.tpLoginService == null) {
                    ServiceRegistry.tpLoginService = new TPLoginServiceImpl();
                }
            }
        }
        return ServiceRegistry.tpLoginService;
    }

    @Override
    public AuthHelper createAuthHelper() {
        return new AuthHelper();
    }
}
