/*
 * View model for the coin tab; its default state is a CoinTabState constructed with 0.
 */
package com.bytedance.touchpoint.core.bottomtabbubble;

import X.CoinTabState;
import X.ViewState;

import com.bytedance.assem.arch.viewModel.AssemViewModel;

public final class CoinTabViewModel extends AssemViewModel {
    @Override
    public final ViewState defaultState() {
        return new CoinTabState(0);
    }
}
