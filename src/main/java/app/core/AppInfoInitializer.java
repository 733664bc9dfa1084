/*
 * Writes one fixed set of constants into the InitConfig and returns Unit, so every call leaves the
 * same values. Numeric fields are made from string and int literals on each call, and the build
 * time stays a string. Nothing is read from the config, so its earlier contents have no effect on
 * the result.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills the given InitConfig with fixed build metadata. The argument must be an InitConfig or the
 * cast throws.
 */
public final class AppInfoInitializer extends kotlin.jvm.internal.Lambda implements Function1 {
    public AppInfoInitializer() {
        super(1);
    }
    
    @java.lang.Override()
    public final Object invoke(Object o) {
        InitConfig config = (InitConfig) o;
        config.appId = String.valueOf(1340);
        config.versionCode = Long.parseLong("470851");
        config.appId = String.valueOf(1340);
        config.appName = "musically_go";
        config.productName = "TikTok";
        config.debug = false;
        config.versionName = "47.8.51";
        config.versionCode = Long.parseLong("470851");
        config.channel = "googleplay";
        config.gitBranch = "HEAD";
        config.gitCommit = "11deab726d";
        config.buildTag = "11deab7_20261113";
        config.buildTime = "1794555849198";
        config.releaseBuild = true;
        config.enableNetwork = true;
        return Unit.INSTANCE;
    }
}
