package com.ss.android.ugc.aweme.zero.rating;

import com.ss.android.ugc.aweme.zero.rating.api.IZeroRatingService;

public final class ZeroRatingServiceImpl implements IZeroRatingService {
    public volatile boolean initialized;
    public volatile boolean started;

    @Override
    public final void init() {
        initialized = true;
    }

    @Override
    public final void start() {
        // Starting needs init first.
        if (initialized) {
            started = true;
        }
    }
}
