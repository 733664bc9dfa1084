/*
 * Final class StrategyPlatformManager with one member-less static nested class,
 * StrategyDaoService.
 */
package com.ss.android.ugc.aweme.im.strategy;

public final class StrategyPlatformManager {
    public static final class StrategyDaoService {
    }
}
