/*
 * A Callable that captures one feed item and its controller.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.concurrent.Callable;

/**
 * Runs on the feed controller's executor after a video's first frame, with the video and the
 * controller. No file shows more of its work than that, so it only holds them.
 */
public final class AwemeLoadTask implements Callable<Object> {
    public final Aweme aweme;
    public final FeedController controller;

    public AwemeLoadTask(Aweme aweme, FeedController controller) {
        this.aweme = aweme;
        this.controller = controller;
    }

    @Override
    public Object call() {
        // No work is done here: the controller is never touched, and whoever waits on the future
        // gets back the same Aweme it passed in.
        return aweme;
    }
}
