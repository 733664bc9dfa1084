package com.ss.android.ugc.aweme.login;

import X.AuthHelper;

/**
 * Third-party login: each login dialog gets its own helper.
 */
public final class TPLoginServiceImpl implements TPLoginService {
    @Override
    public AuthHelper createAuthHelper() {
        return new AuthHelper();
    }
}
