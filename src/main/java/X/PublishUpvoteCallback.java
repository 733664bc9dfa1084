/*
 * Handles the server's answer to a repost that was already shown locally. On success, it notifies
 * the service with the video object if there is one. On failure, it removes the local repost by id
 * and then updates the repository's repost record for that id.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;
import com.ss.android.ugc.aweme.repost.RepostServiceImpl;

/**
 * The end of a repost request. The repost was shown at once; if the server refuses it, the local
 * entry is taken back (which also updates the video on screen).
 */
public final class PublishUpvoteCallback implements RepostResultHandler<BaseResponse> {
    private final Aweme aweme;
    private final RepostServiceImpl service;
    private final String awemeId;
    private final int kind;

    public PublishUpvoteCallback(Aweme aweme, RepostServiceImpl service, String awemeId, int kind) {
        this.aweme = aweme;
        this.service = service;
        this.awemeId = awemeId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // With no local video, a successful response does nothing.
        if (aweme != null) {
            service.notifyRepostChanged(aweme);
        }
    }

    @Override
    public void onFailure(Exception error) {
        // The local entry is removed by id, which works even when no video object was passed in.
        service.removeLocalRepost(awemeId);
        FeedRepository.instance.getRepostRecords().setReposted(awemeId, true);
    }
}
