/*
 * Declares the final class RewardAdSaasOpenServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.saas.openad;

public final class RewardAdSaasOpenServiceImpl {
}
