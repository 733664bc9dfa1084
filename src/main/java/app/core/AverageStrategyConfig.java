/*
 * Fixed strategy configuration: the AVERAGE strategy, version 1 and a 60-second timeout, each
 * returned as a constant through the StrategyConfig overrides.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class AverageStrategyConfig extends StrategyConfig {

    @NotNull
    public final Strategy strategy = Strategy.AVERAGE;
    public final int version = 1;

    @Override // app.core.StrategyConfig
    public int timeoutSeconds() {
        return 60;
    }

    @Override // app.core.StrategyConfig
    @NotNull
    public Strategy strategy() {
        return this.strategy;
    }

    @Override // app.core.StrategyConfig
    public int version() {
        return this.version;
    }
}
