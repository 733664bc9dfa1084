/*
 * Declares the final class FeedRewardAdClaimExecutorImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.saas.claim;

public final class FeedRewardAdClaimExecutorImpl {
}
