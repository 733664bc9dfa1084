/*
 * Declares a bottom-tab entry call and an enabled check, with a shared companion reachable through
 * the interface constant instance.
 */
package com.bytedance.touchpoint.api.service;

import X.IncentiveBottomTabCompanion;

import android.content.Context;

public interface IIncentiveBottomTabService {
    boolean enterTab(Context context, String scene);

    boolean isEnabled();

    static final IncentiveBottomTabCompanion instance = IncentiveBottomTabCompanion.INSTANCE;
}
