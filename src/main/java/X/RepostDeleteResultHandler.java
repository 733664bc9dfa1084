/*
 * Receives a deletion's outcome through RepostResultHandler: success needs no action, and a
 * failure writes a warning with the video id under the Repost tag.
 */
package X;

import android.util.Log;

import com.ss.android.ugc.aweme.minilite.network.api.BaseResponse;

/**
 * The end of a repost deletion. The repost was already removed on screen, so a failure is only logged.
 */
public final class RepostDeleteResultHandler implements RepostResultHandler<BaseResponse> {
    private final String awemeId;

    public RepostDeleteResultHandler(String awemeId) {
        this.awemeId = awemeId;
    }

    @Override
    public void onSuccess(BaseResponse result) {
    }

    @Override
    public void onFailure(Exception error) {
        Log.w("Repost", "delete repost failed: " + awemeId, error);
    }
}
