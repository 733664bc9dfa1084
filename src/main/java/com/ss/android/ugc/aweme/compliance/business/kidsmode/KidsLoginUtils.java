/*
 * Each callback overwrites one flag, so the most recent call wins.
 */
package com.ss.android.ugc.aweme.compliance.business.kidsmode;

import com.ss.android.ugc.aweme.login.KidsLoginService;

/**
 * Tracks whether a kids account is logged in.
 */
public final class KidsLoginUtils implements KidsLoginService {
    /**
     * volatile, so any thread reads the latest write.
     */
    public volatile boolean loggedIn;

    @Override
    public final void onLogin() {
        loggedIn = true;
    }

    @Override
    public final void onLogout() {
        loggedIn = false;
    }
}
