/*
 * Registered as a RepostDataManager listener, it forwards a change only when the change is about
 * the service's current video, and it passes the service that video's Aweme instead of the new
 * data.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.repost.RepostServiceImpl;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;

/**
 * Tells the repost service when the reposts of the video on screen change, so the repost pages
 * get the new state.
 */
public final class RepostDataCallback implements RepostDataManager.Listener {
    private final RepostServiceImpl service;

    public RepostDataCallback(RepostServiceImpl service) {
        this.service = service;
    }

    @Override
    public void onRepostDataChanged(String awemeId, AwemeRepostData data) {
        Aweme aweme = service.currentAweme;
        // Changes for any other video, or any change while no video is current, are dropped.
        if (aweme != null && awemeId.equals(aweme.aid)) {
            service.notifyRepostChanged(aweme);
        }
    }
}
