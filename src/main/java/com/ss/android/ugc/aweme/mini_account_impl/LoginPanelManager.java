package com.ss.android.ugc.aweme.mini_account_impl;

import com.ss.android.ugc.aweme.account_api.ILoginPanelService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The login panel's state: a request to show it keeps the event parameters it came with
 * (enter_from, enter_method) for the login that follows; showPanel/hidePanel toggle it again.
 */
public final class LoginPanelManager implements ILoginPanelService {
    public volatile boolean showing;
    public volatile boolean animate;
    public volatile Map<String, String> params = Collections.emptyMap();

    @Override
    public void showLoginPanel(Map<String, String> params, boolean animate) {
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        this.animate = animate;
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
