package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Returns the orbuHash of the config held by [AppConfigHolder]; fails when
 * no config is set.
 */
public final class ReadAppConfigHashLambda extends Lambda implements Function0 {
    public static final ReadAppConfigHashLambda INSTANCE = new ReadAppConfigHashLambda();

    public ReadAppConfigHashLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // ensureLoaded runs first so the static config is in place before it is read.
        ConfigHolder7.INSTANCE.getStore().ensureLoaded();
        new AppConfigHolder();
        AppConfig config = AppConfigHolder.config;
        // A null config throws NullPointerException here.
        return config.orbuHash;
    }
}
