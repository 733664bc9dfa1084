/*
 * Declares the final class GmtRewardAdFactoryImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward;

public final class GmtRewardAdFactoryImpl {
}
