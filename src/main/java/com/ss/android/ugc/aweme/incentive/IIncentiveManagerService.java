/*
 * Declares a single call, addListener, for registering an IncentiveListener.
 */
package com.ss.android.ugc.aweme.incentive;

import X.IncentiveListener;

public interface IIncentiveManagerService {
    void addListener(IncentiveListener listener);
}
