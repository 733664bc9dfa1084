/*
 * A singleton whose init builds a new InitConfig on every call. It sets the application, lets
 * AppInfoInitializer add build metadata, and then hands the filled config to
 * AppContextManager.init.
 */
package com.ss.android.ugc.aweme.launch;

import android.app.Application;

import app.core.AppContextManager;
import app.core.AppInfoInitializer;
import app.core.InitConfig;

/**
 * Fills AppContextManager for the host shell's application: the build metadata of AppInfoInitializer,
 * the same set-up the mini app's proxy makes in its attachBaseContext.
 */
public final class AppContextManagerIniter {
    public static final AppContextManagerIniter INSTANCE = new AppContextManagerIniter();

    /**
     * The private constructor leaves INSTANCE as the sole instance.
     */
    private AppContextManagerIniter() {
    }

    public void init(Application application) {
        InitConfig initConfig = new InitConfig();
        initConfig.application = application;
        // Must run before AppContextManager.init, because at this point the config holds only the
        // application and this step fills in the rest.
        new AppInfoInitializer().invoke(initConfig);
        AppContextManager.init(initConfig);
    }
}
