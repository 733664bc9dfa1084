/*
 * When the task completes, whatever its outcome, posts an OtherProfileRefreshRunnable for the tab
 * fragment to the fragment's view so it runs later on the UI thread, then returns Unit.
 */
package app.core;

import bolts.Task;

import bolts.Continuation;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

import kotlin.Unit;

public final class PostOnReadyContinuation implements Continuation<Object, Unit> {
    public final OtherProfileTabFragment fragment;

    public PostOnReadyContinuation(OtherProfileTabFragment otherProfileTabFragment) {
        this.fragment = otherProfileTabFragment;
    }

    @Override
    public final Unit then(Task<Object> task) {
        this.fragment.getView().post(new OtherProfileRefreshRunnable(this.fragment));
        return Unit.INSTANCE;
    }
}
