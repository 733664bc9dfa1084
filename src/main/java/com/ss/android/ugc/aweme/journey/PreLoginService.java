/*
 * Derives every pre-login answer from a few volatile fields set by the three event methods.
 * onPreLoginFinished sets finished, onAgeGatePassed sets ageGatePassed, and onLoginSuccess sets
 * loggedIn and drops the pending key. No method here sets them back to false, so each state only
 * moves forward for the life of the instance.
 */
package com.ss.android.ugc.aweme.journey;

import X.AgeGateCallback;
import X.ServiceRegistry;

/**
 * Pre-login: a new user passes the age gate and skips sign-in, and browses as "pre-logged in"
 * until a real login ends it. The age gate's pending request key, birthday and age range are kept for the
 * account that signs in later. No login-after-N-days grace period is configured here.
 */
public final class PreLoginService implements IPreLoginService {
    /**
     * A registered service wins. Otherwise one shared instance is created lazily, with a second
     * null check under the lock.
     */
    public static IPreLoginService getInstance() {
        Object service = ServiceRegistry.getService(IPreLoginService.class, false);
        if (service != null) {
            return (IPreLoginService) service;
        }
        // The fallback is stored on ServiceRegistry and locks on the interface's class; the inner
        // check keeps two racing threads down to one instance.
        if (ServiceRegistry.preLoginService == null) {
            synchronized (IPreLoginService.class) {
                if (ServiceRegistry.preLoginService == null) {
                    ServiceRegistry.preLoginService = new PreLoginService();
                }
            }
        }
        return ServiceRegistry.preLoginService;
    }

    /**
     * Alias of getInstance, as is getService.
     */
    public static IPreLoginService get() {
        return getInstance();
    }

    public static IPreLoginService getService() {
        return getInstance();
    }

    /**
     * Written by setPendingAgeGateKey and cleared to null by onLoginSuccess; no getter here
     * returns it.
     */
    public volatile String pendingAgeGateKey;
    /**
     * Starts non-null, so getBirthday returns null only if the field is assigned null.
     */
    public volatile String birthday = "";
    /**
     * Null until assigned; getAgeRange returns it unchanged.
     */
    public volatile AgeGateCallback ageRange;
    public volatile boolean ageGatePassed;
    public volatile boolean finished;
    public volatile boolean loggedIn;
    public volatile boolean panelShown;
    /**
     * Epoch milliseconds at which the grace period ends, where zero, the default, turns the
     * feature off. For example, now plus 86,400,000 makes isLoginAfterNDaysEnabled and
     * isInGracePeriod true for one day, after which only the first stays true.
     */
    public volatile long gracePeriodEndMillis;

    @Override
    public boolean isPreLogin() {
        // True only in the window after finishing and before a real login. finished=true with
        // loggedIn=false gives true, and once onLoginSuccess runs it gives false.
        return finished && !loggedIn;
    }

    @Override
    public boolean isPreLoggedIn() {
        // Same answer as isPreLogin, as isInPreLoginMode below also gives.
        return isPreLogin();
    }

    @Override
    public boolean isInPreLoginMode() {
        return isPreLogin();
    }

    @Override
    public boolean isLoggedIn() {
        // A pre-logged-in user counts as logged in here. finished=true with loggedIn=false gives
        // true both here and in isPreLogin, while loggedIn=true gives true here but false in
        // isPreLogin.
        return isPreLogin() || loggedIn;
    }

    @Override
    public boolean isSkipped() {
        // Needs both events, so finishing without passing the age gate is not a skip; a later
        // login does not change the answer.
        return finished && ageGatePassed;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isAgeGatePassed() {
        return ageGatePassed;
    }

    @Override
    public boolean isLoginAfterNDaysEnabled() {
        return gracePeriodEndMillis > 0;
    }

    @Override
    public boolean isInGracePeriod() {
        // False whenever the end time is zero or negative, because the enabled check runs first.
        // Once the clock passes the end it turns false while the feature stays enabled.
        return isLoginAfterNDaysEnabled() && System.currentTimeMillis() < gracePeriodEndMillis;
    }

    @Override
    public boolean hasShownPanel() {
        return panelShown;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public AgeGateCallback getAgeRange() {
        return ageRange;
    }

    @Override
    public void setPendingAgeGateKey(String key) {
        pendingAgeGateKey = key;
    }

    @Override
    public void onAgeGatePassed() {
        ageGatePassed = true;
    }

    @Override
    public void onPreLoginFinished() {
        finished = true;
    }

    @Override
    public void onLoginSuccess() {
        // From here on, isPreLogin and its aliases return false while isLoggedIn stays true, and
        // the pending age gate key is discarded.
        loggedIn = true;
        pendingAgeGateKey = null;
    }
}
