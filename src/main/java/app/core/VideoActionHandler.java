/*
 * Implemented by VideoCellActionHandler, which keeps listeners without duplicates and routes
 * showVideo to VideoCoverLoader with its holder's screen size.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.feed.model.Video;

/**
 * A video cell's extension (stored in its context node under this class): the cell's parts register
 * to be refreshed and ask for a video to be shown in a view of their own.
 */
public interface VideoActionHandler extends Component {
    void addListener(Refreshable listener);

    void removeListener(Refreshable listener);

    void showVideo(Context context, Video video, CustomInitView customInitView);
}
