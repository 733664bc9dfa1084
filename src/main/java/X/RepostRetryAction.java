/*
 * Captures the video id, service and callback so the deletion can run later as a Runnable; run
 * passes them to deleteRepost2 with true as the last argument.
 */
package X;

import com.ss.android.ugc.aweme.repost.RepostServiceImpl;

/**
 * Deletes a repost after the user confirmed it, comment and all.
 */
public final class RepostRetryAction implements Runnable {
    private final RepostDeleteCallback callback;
    private final RepostServiceImpl service;
    private final String awemeId;

    public RepostRetryAction(RepostDeleteCallback callback, RepostServiceImpl service, String awemeId) {
        this.callback = callback;
        this.service = service;
        this.awemeId = awemeId;
    }

    @Override
    public void run() {
        service.deleteRepost2(awemeId, callback, true);
    }
}
