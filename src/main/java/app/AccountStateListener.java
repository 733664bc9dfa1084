/*
 * Reacts only to login, starting both privacy loads; logout does nothing.
 */
package app;

import common.LoginStateListener;

/**
 * PrivacySettingsInitTask's login listener: a user who logs in after start-up gets the privacy
 * settings config and data loaded then (config first), as a logged-in start does.
 */
public final class AccountStateListener implements LoginStateListener {
    @Override
    public void onLogin() {
        // The data load starts right after the config request is issued, without waiting for its
        // reply.
        PrivacyConfigLoader.load();
        PrivacyDataLoader.load();
    }

    @Override
    public void onLogout() {
    }
}
