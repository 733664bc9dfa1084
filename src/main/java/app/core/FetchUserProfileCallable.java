/*
 * Loads a user profile synchronously. It builds the profile API from RetrofitFactory on
 * ApiBaseUrl.BASE_URL and sends whichever of the secure id, user id and unique id are set. It then
 * blocks until the task ends and returns the UserResponse, or null when nothing usable came back.
 */
package app.core;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileViewModel;
import com.ss.android.ugc.aweme.minilite.homepage.profile.model.UserResponse;
import com.ss.android.ugc.aweme.minilite.homepage.profile.network.OtherProfileFeedApi;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import bolts.Task;

public final class FetchUserProfileCallable<V> implements Callable {
    public final OtherProfileViewModel model;
    public final UserId userIdentity;

    public FetchUserProfileCallable(OtherProfileViewModel model, UserId userIdentity) {
        this.model = model;
        this.userIdentity = userIdentity;
    }

    @Override
    public final Object call() throws InterruptedException {
        RetrofitFactory factory = RetrofitFactory.getInstance();
        OtherProfileFeedApi api = factory.build(ApiBaseUrl.BASE_URL).retrofit.create(OtherProfileFeedApi.class);
        UserId param = userIdentity;
        // LinkedHashMap keeps the order sec_user_id, user_id, unique_id. With only secUserId set,
        // one entry remains after null removal; a null identity leaves an empty map.
        HashMap<String, String> params = new LinkedHashMap<>();
        Object result = null;
        params.put("sec_user_id", param != null ? param.secUserId : null);
        params.put("user_id", param != null ? param.userId : null);
        params.put("unique_id", param != null ? param.uniqueId : null);
        // Retrofit refuses null query values, so missing ids are left out of the request.
        params.values().removeAll(Collections.singleton(null));
        Task<UserResponse> task = api.getUserProfile(params);
        // The result stays null when the API returns no task, the task faults, or it completes
        // with a null result.
        if (task != null) {
            // Blocks the calling thread until the request finishes; an interrupt surfaces as
            // InterruptedException.
            task.waitForCompletion();
            if (!task.isFaulted() && task.getResult() != null) {
                result = task.getResult();
            }
        }
        return result;
    }
}
