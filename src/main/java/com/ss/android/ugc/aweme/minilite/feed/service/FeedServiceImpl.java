package com.ss.android.ugc.aweme.minilite.feed.service;

import app.core.FeedPresenter;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.api.FeedService;

/**
 * This class corresponds to FeedService.
 */
public final class FeedServiceImpl implements FeedService {
    /**
     * Builds a new FeedPresenter around the given fragment on every call; nothing is cached.
     */
    @Override
    public final FeedPresenter createFeedFragment(BaseFragment fragment) {
        return new FeedPresenter(fragment);
    }
}
