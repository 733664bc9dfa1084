/*
 * Zero-argument function that, on each invoke, returns the KevaImpl repository named
 * "feed_video_cache", passing 0 as the second argument.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;

public final class FeedVideoCacheRepo2 extends Lambda implements Function0 {
    public FeedVideoCacheRepo2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("feed_video_cache", 0);
    }
}
