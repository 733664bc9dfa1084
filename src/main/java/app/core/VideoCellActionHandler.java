/*
 * Per-cell implementation of VideoActionHandler. It keeps the refresh listeners of one
 * AwemeVideoViewHolder in a duplicate-free list and passes showVideo on to VideoCoverLoader with
 * the holder's size helper.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.feed.model.Video;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoCellActionHandler implements VideoActionHandler {
    public final AwemeVideoViewHolder host;
    public final List<Refreshable> listeners;

    public VideoCellActionHandler(AwemeVideoViewHolder host) {
        this.host = host;
        // Copy-on-write, so listeners can be iterated while others register.
        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public final void addListener(Refreshable listener) {
        // A listener already present is ignored, so each one is held once.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(Refreshable listener) {
        // Removing a listener that is not present does nothing.
        this.listeners.remove(listener);
    }

    @Override
    public final void showVideo(Context context, Video video, CustomInitView customInitView) {
        // VideoCoverLoader returns early when the video or the view is null, so showVideo may be
        // called with either one missing.
        VideoCoverLoader.route(this.host.sizeHelper, context, video, customInitView);
    }
}
