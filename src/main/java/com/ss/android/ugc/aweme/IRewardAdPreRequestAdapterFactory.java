/*
 * Factory contract with one no-argument method that returns a PreRequestAdapter.
 */
package com.ss.android.ugc.aweme;

import X.PreRequestAdapter;

public interface IRewardAdPreRequestAdapterFactory {
    PreRequestAdapter createPreRequestAdapter();
}
