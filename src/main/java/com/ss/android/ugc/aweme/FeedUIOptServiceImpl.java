/*
 * Answers the two feed UI option queries by reading FeedUiOptSwitch and FeedUiOptLegacy on each
 * call, with no caching here.
 */
package com.ss.android.ugc.aweme;

import X.FeedUiOptLegacy;
import X.FeedUiOptSwitch;

public final class FeedUIOptServiceImpl implements IFeedUIOptService {
    @Override
    public final boolean isFeedUiOptEnabled() {
        return FeedUiOptSwitch.isEnabled();
    }

    @Override
    public final boolean isFeedUiOptLegacy() {
        return FeedUiOptLegacy.isEnabled();
    }
}
