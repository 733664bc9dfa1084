/*
 * Contract for requesting a reward ad from request params, an ad unit id and a raw map of params,
 * with a Kotlin Function1 as the callback.
 */
package com.ss.android.ugc.aweme;

import X.RewardAdRequestParams;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface IGmtRewardAdRequest {
    void requestRewardAd(RewardAdRequestParams rewardAdRequestParams, String adUnitId, Map params, Function1 callback);
}
