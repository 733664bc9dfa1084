/*
 * Five no-argument notifications the main page receives; none of them returns a value.
 */
package com.ss.android.ugc.aweme.main.api;

public interface IMainService {
    void refresh();

    void refreshAccountState();

    void onEnterOfflineMode();

    void ensureSplashInitialized();

    void onMainWindowFocusChanged();
}
