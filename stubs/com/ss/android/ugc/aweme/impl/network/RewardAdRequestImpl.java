package com.ss.android.ugc.aweme.impl.network;

import X.RewardAdRequestParams;

import com.ss.android.ugc.aweme.IGmtRewardAdRequest;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Plain stand-in for the reward ad network request: no ad network is reachable, so every request
 * answers with no ad.
 */
public final class RewardAdRequestImpl implements IGmtRewardAdRequest {
    @Override
    public final void requestRewardAd(RewardAdRequestParams rewardAdRequestParams, String adUnitId, Map params, Function1 callback) {
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
