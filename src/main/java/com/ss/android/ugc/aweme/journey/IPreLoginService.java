/*
 * Declares the pre-login queries and three events: age gate passed, pre-login finished and login
 * success. PreLoginService turns these events into boolean fields, and several of its queries are
 * aliases of one another.
 */
package com.ss.android.ugc.aweme.journey;

import X.AgeGateCallback;

public interface IPreLoginService {
    boolean isPreLogin();

    boolean isPreLoggedIn();

    boolean isInPreLoginMode();

    boolean isLoggedIn();

    boolean isSkipped();

    boolean isFinished();

    boolean isAgeGatePassed();

    boolean isInGracePeriod();

    boolean isLoginAfterNDaysEnabled();

    boolean hasShownPanel();

    String getBirthday();

    AgeGateCallback getAgeRange();

    void setPendingAgeGateKey(String key);

    void onAgeGatePassed();

    void onPreLoginFinished();

    void onLoginSuccess();
}
