/*
 * Final class StrategyDecisionEngine with one member-less static nested class, Factory.
 */
package com.ss.android.ugc.aweme.im.strategy.engine;

public final class StrategyDecisionEngine {
    public static final class Factory {
    }
}
