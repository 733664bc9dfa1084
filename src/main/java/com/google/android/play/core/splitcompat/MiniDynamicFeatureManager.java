/*
 * The single shared instance is L. Its L() asks Play Core's SplitInstallManager for the installed
 * module names and looks for FullAppModule's name among them. LC() supplies the context from
 * AppContextManager.application; while that is null, L() returns false without calling Play Core.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

import app.core.FullAppModule;
import app.core.AppContextManager;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

/**
 * The mini lite app's dynamic-feature manager (the app's own code in Play Core's package): it tells
 * whether the full app's feature module ("DF core") is among the installed modules.
 */
public final class MiniDynamicFeatureManager {
    public static final MiniDynamicFeatureManager L = new MiniDynamicFeatureManager();

    /** Whether the DF core (full app) module is installed. */
    public boolean L() {
        Context context = LC();
        // A new SplitInstallManager is created on every call and the installed set is read afresh,
        // so a module installed after an earlier false answer is found on the next call.
        return context != null && SplitInstallManagerFactory.create(context).getInstalledModules()
                .contains(FullAppModule.INSTANCE.getName());
    }

    /** The context that split-aware code runs with: the application. */
    public static Context LC() {
        return AppContextManager.application;
    }
}
