package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

import kotlin.Unit;

public final class PostOnReadyContinuation<TTaskResult, TContinuationResult> implements TaskContinuation {
    public final OtherProfileTabFragment fragment;

    public PostOnReadyContinuation(OtherProfileTabFragment otherProfileTabFragment) {
        this.fragment = otherProfileTabFragment;
    }

    @Override
    public final Object then(PendingTask task) {
        // The refresh is queued on rootView's UI thread instead of running inline. rootView must
        // be non-null.
        this.fragment.getView().post(new OtherProfileRefreshRunnable(this.fragment));
        return Unit.INSTANCE;
    }
}
