/*
 * Implements IRewardAdPreRequestAdapterFactory by building a fresh PreRequestAdapter on every
 * call, with nothing cached between calls.
 */
package com.ss.android.ugc.aweme.impl;

import X.PreRequestAdapter;

import com.ss.android.ugc.aweme.IRewardAdPreRequestAdapterFactory;

public final class LiteRewardAdPreRequestAdapterFactoryImpl implements IRewardAdPreRequestAdapterFactory {
    @Override
    public final PreRequestAdapter createPreRequestAdapter() {
        return new PreRequestAdapter();
    }
}
