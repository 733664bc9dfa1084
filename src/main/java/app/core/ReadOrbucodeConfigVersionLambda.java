package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Returns the version of the config held by [OrbucodeConfigHolder] as a
 * string; fails when no config is set.
 */
public final class ReadOrbucodeConfigVersionLambda extends Lambda implements Function0 {
    public static final ReadOrbucodeConfigVersionLambda INSTANCE = new ReadOrbucodeConfigVersionLambda();

    public ReadOrbucodeConfigVersionLambda() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // ensureLoaded runs first so the static config is in place before it is read.
        ConfigHolder7.INSTANCE.getStore().ensureLoaded();
        new OrbucodeConfigHolder();
        OrbucodeConfig config = OrbucodeConfigHolder.config;
        // A null config throws NullPointerException. A version of 12 is returned as "12".
        return String.valueOf(config.version);
    }
}
