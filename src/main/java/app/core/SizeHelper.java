/*
 * Computes a feed cell's play-container size from cached screen metrics. update reads the screen
 * size through init only while screenWidth is still zero. It then scales the video's height to the
 * screen width and writes layout params only when they differ from the current ones.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.minilite.feed.model.Video;

/**
 * Sizes a feed cell's play container to its video: full screen width, the height that keeps the
 * video's aspect ratio, and the whole cell when the video has no size or would be taller than the
 * screen.
 */
public final class SizeHelper {
    public int statusBarHeight;
    public int screenWidth;
    public int screenHeight;

    /** Reads the screen size of the context's display. */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void update(SizeHelper helper, Context context, Video video, FrameLayout container) {
        if (container == null) {
            return;
        }
        // A zero width means init has not run or got no context, so it is retried on each update
        // until it succeeds.
        if (helper.screenWidth == 0) {
            helper.init(context);
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (video != null && video.width > 0 && video.height > 0 && helper.screenWidth > 0) {
            // Example: a 1080-pixel screen and a 720x1280 video give round(1080 * 1280 / 720) =
            // 1920. A 1280x720 video gives 607.5, rounded to 608.
            int fitted = Math.round(helper.screenWidth * (float) video.height / video.width);
            // The test is strict, so on a 1920-high screen the 1920 fit fails and both dimensions
            // stay MATCH_PARENT.
            if (fitted < helper.screenHeight) {
                width = helper.screenWidth;
                height = fitted;
            }
        }
        // setLayoutParams requests a new layout, so it is called only when a dimension actually
        // changes.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params == null) {
            // A container without params gets plain ViewGroup.LayoutParams, not
            // FrameLayout-specific ones.
            container.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            container.setLayoutParams(params);
        }
    }
}
