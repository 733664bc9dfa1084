/*
 * A factory interface with one method, which returns an AuthHelper to the caller.
 */
package com.ss.android.ugc.aweme.login;

import X.AuthHelper;

public interface TPLoginService {
    AuthHelper createAuthHelper();
}
