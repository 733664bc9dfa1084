// Stand-in for the mini lite app's dynamic-feature manager (ByteDance code kept in Play Core's package): it tells whether
// the full app's feature module ("DF core") is installed. No feature modules are installed in this build (see SplitCompat).
package com.google.android.play.core.splitcompat;

import android.content.Context;

import app.core.AppContextManager;

public final class MiniDynamicFeatureManager {
    public static final MiniDynamicFeatureManager L = new MiniDynamicFeatureManager();

    /** Whether the DF core (full app) module is installed. */
    public boolean L() {
        return false;
    }

    /** The context that split-aware code runs with: the application. */
    public static Context LC() {
        return AppContextManager.application;
    }
}
