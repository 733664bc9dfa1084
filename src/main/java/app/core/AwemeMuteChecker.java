/*
 * Takes a feed item and returns, boxed as a Boolean, the mute flag from the video mute info in its
 * status.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.feed.model.AwemeStatus;
import com.ss.android.ugc.aweme.minilite.feed.model.VideoMuteInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AwemeMuteChecker extends Lambda implements Function1 {

    public AwemeMuteChecker() { super(1); }

    @Override
    public final Object invoke(Object input) {
        AwemeStatus status = ((Aweme) input).status;
        boolean isMute;
        VideoMuteInfo videoMuteInfo;
        // A missing status or missing mute info counts as not muted, so the result is false
        // instead of an exception.
        if (status != null && (videoMuteInfo = status.videoMuteInfo) != null) {
            isMute = videoMuteInfo.isMute;
        } else {
            isMute = false;
        }
        return isMute;
    }
}
