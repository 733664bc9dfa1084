/*
 * Three no-argument callbacks: a reset, plus login and logout notices.
 */
package com.ss.android.ugc.aweme;

public interface IFeedPlayNumService {
    void reset();

    void onLogin();

    void onLogout();
}
