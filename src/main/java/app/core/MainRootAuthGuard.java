/*
 * Answers state checks for the root fragment: enabled while FullAppModule reports ready, and
 * active while install is not ready and either the fragment is marked logged in or the underway
 * check passes.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class MainRootAuthGuard implements StateChecker {
    public final MainRootFragment fragment;

    public MainRootAuthGuard(MainRootFragment mainRootFragment) {
        this.fragment = mainRootFragment;
    }

    @Override
    public boolean isEnabled() {
        return FullAppModule.getInstance().isReady();
    }

    @Override
    public boolean isActive() {
        return !this.fragment.installReady && (this.fragment.loggedIn || InstallUnderwayChecker.check(FullAppModule.getInstance()));
    }
}
