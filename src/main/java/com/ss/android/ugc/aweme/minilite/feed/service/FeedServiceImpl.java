package com.ss.android.ugc.aweme.minilite.feed.service;

import app.core.FeedFragment;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.api.FeedService;

/**
 * This class corresponds to FeedService.
 */
public final class FeedServiceImpl implements FeedService {
    /**
     * Builds a new FeedFragment around the given fragment on every call; nothing is cached.
     */
    @Override
    public final FeedFragment createFeedFragment(BaseFragment fragment) {
        return new FeedFragment(fragment);
    }
}
