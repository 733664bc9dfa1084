/*
 * Reports a volatile switch through isOptEnabled; no method here sets it, so it changes only when
 * the public field is written.
 */
package com.ss.android.ugc.aweme.incentive;

import com.bytedance.touchpoint.api.service.ITouchPointOptService;

public final class TouchPointOptServiceImpl implements ITouchPointOptService {
    // Off unless turned on: touch point data then loads through the view model, not the background task.
    public volatile boolean optEnabled;

    @Override
    public final boolean isOptEnabled() {
        return optEnabled;
    }
}
