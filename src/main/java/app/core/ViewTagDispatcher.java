/*
 * Receives a view tag and refits that cell's video.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

/**
 * After the feed's layout changed, each video cell on screen fits its video to the new size again
 * (SizeHelper.update, as the cell does when it is bound).
 */
public final class ViewTagDispatcher {
    public void invoke(Object tag) {
        AwemeVideoViewHolder holder = (AwemeVideoViewHolder) tag;
        Aweme aweme = holder.getAweme();
        // tag must be an AwemeVideoViewHolder or the cast throws. A cell with no Aweme passes a
        // null video to SizeHelper.update.
        SizeHelper.update(holder.sizeHelper, holder.host.getContext(), aweme != null ? aweme.video : null,
                holder.getPlayViewContainer());
    }
}
