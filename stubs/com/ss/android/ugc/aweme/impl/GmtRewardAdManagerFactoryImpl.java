package com.ss.android.ugc.aweme.impl;

import X.RewardAdAdapter;
import X.RewardAdConfig;
import X.RewardAdContext;
import X.RewardAdListener;

import com.ss.android.ugc.aweme.IRewardAdAdapterFactory;

/**
 * Plain stand-in for the reward ad network: no ad network is reachable, so no adapter is built.
 */
public final class GmtRewardAdManagerFactoryImpl implements IRewardAdAdapterFactory {
    @Override
    public final RewardAdAdapter createRewardAdAdapter(RewardAdContext rewardAdContext, RewardAdConfig rewardAdConfig, String adUnitId, RewardAdListener rewardAdListener) {
        return null;
    }
}
