/*
 * Factory contract that builds a RewardAdAdapter from a context, a config, an ad unit id and a
 * listener, all passed in one call.
 */
package com.ss.android.ugc.aweme;

import X.RewardAdAdapter;
import X.RewardAdConfig;
import X.RewardAdContext;
import X.RewardAdListener;

public interface IRewardAdAdapterFactory {
    RewardAdAdapter createRewardAdAdapter(RewardAdContext rewardAdContext, RewardAdConfig rewardAdConfig, String adUnitId, RewardAdListener rewardAdListener);
}
