/*
 * Adapts a presenter's remind callback into a toast shown on the owning profile tab fragment.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Shows the message a profile tab's presenter reports (such as "no network") as a toast, while the
 * tab is attached.
 */
public final class FeedEmptyListener implements RemindListener {
    public final OtherProfileTabFragment fragment;

    public FeedEmptyListener(OtherProfileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemind(RemindMessage message) {
        Context context = this.fragment.getContext();
        // A message that arrives after detach finds no context and is dropped without error; a
        // null message is ignored the same way.
        if (context != null && message != null) {
            CenteredToast.showMessage(new CenteredToast(context), message.message);
        }
    }
}
