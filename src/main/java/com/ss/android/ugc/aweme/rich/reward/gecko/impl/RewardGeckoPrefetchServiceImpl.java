/*
 * Declares the final class RewardGeckoPrefetchServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.rich.reward.gecko.impl;

public final class RewardGeckoPrefetchServiceImpl {
}
