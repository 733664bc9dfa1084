/*
 * Handles a loaded user profile for OtherProfileViewModel. It clears the request flag first and
 * stops with no effect when the task, the result or the user is null. Otherwise it copies the
 * impression id from the response's log data into the user's request id. It then starts a
 * background cache write and publishes the user.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.feed.data.bean.LogPbBean;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileViewModel;
import com.ss.android.ugc.aweme.minilite.homepage.profile.model.UserResponse;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import bolts.Continuation;
import bolts.Task;

public final class ProfileUserCallback<TTaskResult, TContinuationResult> implements Continuation {
    public final OtherProfileViewModel viewModel;

    public ProfileUserCallback(OtherProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object then(Task task) {
        // Cleared before the null checks, so the flag is reset even when nothing is published.
        this.viewModel.requestState.enabled = false;
        if (task == null) {
            return null;
        }
        UserResponse userResponse = (UserResponse) task.getResult();
        if (userResponse == null) {
            return null;
        }
        User user = userResponse.user;
        if (user == null) {
            return null;
        }
        // Reads the same result a second time; its null check cannot fail, because the first read
        // already passed.
        UserResponse latestResponse = (UserResponse) task.getResult();
        LogPbBean logPbBean = latestResponse != null ? latestResponse.logPb : null;
        if (logPbBean != null) {
            String imprId = logPbBean.imprId;
            if (imprId != null) {
                user.requestId = imprId;
            }
        }
        // The cache write runs on the background executor with no cancellation token and is not
        // awaited, so the user is published without waiting for it.
        Task.call(new CacheUserTask(app.core.CacheType.Profile, user), Task.BACKGROUND_EXECUTOR, null);
        // LiveData.setValue must run on the main thread, so this continuation has to be scheduled
        // there.
        this.viewModel.userLiveData.setValue(user);
        return null;
    }
}
