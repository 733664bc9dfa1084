/*
 * Declares a service that builds a feed presenter for a given base fragment.
 */
package com.ss.android.ugc.aweme.minilite.feed.api;

import app.core.FeedPresenter;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;

public interface FeedService {

    /**
     * The caller passes the hosting fragment, and the service returns the presenter it creates for
     * that fragment.
     */
    FeedPresenter createFeedFragment(BaseFragment fragment);
}
