/*
 * Declares the final class GmtRewardAdPreRequestFactoryImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.prerequest;

public final class GmtRewardAdPreRequestFactoryImpl {
}
