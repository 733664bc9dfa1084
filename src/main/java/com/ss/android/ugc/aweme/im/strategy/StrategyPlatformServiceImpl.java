/*
 * Declares StrategyPlatformServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.strategy;

public final class StrategyPlatformServiceImpl {
}
