/*
 * Runs when the FYP push-permission dialog reports its result. It clears the fragment's
 * isPushPermissionDialogShowing flag and, unless the captured granted flag is true, resumes the
 * fragment's player when one is set.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PushPermissionResultHandler extends Lambda implements Function1 {
    public final FypFeedFragment fragment;
    public final boolean granted;

    public PushPermissionResultHandler(FypFeedFragment fragment, boolean granted) {
        super(1);
        this.fragment = fragment;
        this.granted = granted;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        String message = "FYP push_permission result=" + ((Boolean) result).booleanValue();
        this.fragment.isPushPermissionDialogShowing = false;
        // This tests the granted flag captured at construction, not the Boolean passed to invoke.
        if (!this.granted) {
            common.FeedPlayer player = this.fragment.player;
            if (player != null) {
                player.resume();
            }
        }
        return Unit.INSTANCE;
    }
}
