package com.ss.android.ugc.aweme.service.impl;

import com.ss.android.service.IVideoPreloadService;

public final class VideoPreloadServiceImpl implements IVideoPreloadService {
    public volatile boolean started;

    @Override
    public final void startPreloadTask() {
        // Preloading is started once per process.
        started = true;
    }
}
