/*
 * Implements IIncentiveBottomTabService with one flag: isEnabled reports it, and enterTab returns
 * true only when the flag is set and a context is passed.
 */
package com.bytedance.touchpoint.serviceimp;

import android.content.Context;

import com.bytedance.touchpoint.api.service.IIncentiveBottomTabService;

/**
 * The incentive tab of the bottom bar; the lite app's bottom bar has none, so the tab can't be
 * entered.
 */
public final class IncentiveBottomTabServiceImpl implements IIncentiveBottomTabService {
    /**
     * Volatile, so a value set on one thread is seen by the next enterTab or isEnabled call on any
     * other thread.
     */
    public volatile boolean enabled;

    @Override
    public final boolean enterTab(Context context, String scene) {
        return enabled && context != null;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
