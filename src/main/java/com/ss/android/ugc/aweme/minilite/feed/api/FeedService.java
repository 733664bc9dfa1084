package com.ss.android.ugc.aweme.minilite.feed.api;

import X.FeedFragment;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;

/**
 * Creates the feed screen's FeedFragment from the given BaseFragment.
 */
public interface FeedService {

    FeedFragment createFeedFragment(BaseFragment fragment);
}
