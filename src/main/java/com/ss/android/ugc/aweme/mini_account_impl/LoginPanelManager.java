/*
 * Implements the login-panel service as shared state only. The show calls store a copy of the
 * parameters and the animate choice and mark the panel as showing. showPanel and hidePanel only
 * flip the showing flag and keep the stored parameters and animate choice. Readers take these
 * values from the public volatile fields.
 */
package com.ss.android.ugc.aweme.mini_account_impl;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.account_api.ILoginPanelService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The login panel's state: a request to show it keeps the event parameters it came with
 * (enter_from, enter_method) for the login that follows; showPanel/hidePanel toggle it again.
 */
public final class LoginPanelManager implements ILoginPanelService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static ILoginPanelService getInstance() {
        Object service = ServiceRegistry.getService(ILoginPanelService.class, false);
        if (service != null) {
            return (ILoginPanelService) service;
        }
        if (ServiceRegistry.loginPanelService == null) {
            synchronized (ILoginPanelService.class) {
                if (ServiceRegistry.loginPanelService == null) {
                    ServiceRegistry.loginPanelService = new LoginPanelManager();
                }
            }
        }
        return ServiceRegistry.loginPanelService;
    }

    public volatile boolean showing;
    public volatile boolean animate;
    public volatile Map<String, String> params = Collections.emptyMap();

    @Override
    public void showLoginPanel(Map<String, String> params, boolean animate) {
        // Takes a copy, so later changes to the caller's map don't reach the stored params. A null
        // map is stored as an empty immutable map, so this path never stores null.
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        this.animate = animate;
        // showing is written last. By volatile ordering, a reader that sees it true also sees the
        // params and animate written just before.
        showing = true;
    }

    @Override
    public void show(Map<String, String> params, boolean animate) {
        showLoginPanel(params, animate);
    }

    @Override
    public void showPanel() {
        showing = true;
    }

    @Override
    public void hidePanel() {
        showing = false;
    }
}
