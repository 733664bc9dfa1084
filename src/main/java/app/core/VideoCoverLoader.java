/*
 * Static helper that sizes a cover request and hands it to ImageRequestUtils.prefetch. It does
 * nothing without both a video and a view.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.feed.model.Video;

/**
 * Shows a video's cover in a view of the video cell (its cover loader, VideoCellActionHandler.showVideo),
 * decoded at the screen width and the height that keeps the video's aspect ratio.
 */
public final class VideoCoverLoader {
    private VideoCoverLoader() {
    }

    public static void route(SizeHelper sizeHelper, Context context, Video video, CustomInitView view) {
        if (video == null || view == null) {
            return;
        }
        int width = sizeHelper.screenWidth;
        // With screen width 1080 and a 720x1280 video, the height is round(1080*1280/720) = 1920.
        // A video without positive dimensions falls back to the screen height.
        int height = (video.width > 0 && video.height > 0)
                ? Math.round(width * (float) video.height / video.width) : sizeHelper.screenHeight;
        ImageRequestUtils.prefetch(view, video.cover, width, height);
    }
}
