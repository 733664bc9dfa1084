/*
 * A callback pair that an implementation receives when the account logs in or out.
 */
package com.ss.android.ugc.aweme.login;

public interface KidsLoginService {
    void onLogin();

    void onLogout();
}
