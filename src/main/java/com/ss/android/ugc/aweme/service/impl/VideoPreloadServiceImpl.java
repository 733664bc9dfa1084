/*
 * Implements the preload service by setting a volatile flag when startPreloadTask is called;
 * nothing in this class ever clears it.
 */
package com.ss.android.ugc.aweme.service.impl;

import com.ss.android.service.IVideoPreloadService;

public final class VideoPreloadServiceImpl implements IVideoPreloadService {
    public volatile boolean started;

    @Override
    public final void startPreloadTask() {
        // Only notes the call: no first-commit file shows what this task preloads, and nothing calls it.
        started = true;
    }
}
