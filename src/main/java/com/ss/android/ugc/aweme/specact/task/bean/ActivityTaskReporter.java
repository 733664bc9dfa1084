package com.ss.android.ugc.aweme.specact.task.bean;

import X.ApiCall;
import X.PostRequest;

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;

public final class ActivityTaskReporter {

    public static final String BASE_URL = "https://api.service.example";
    /**
     * Shared client, created once when the class loads.
     */
    public static final IActivityTaskReporter api = RetrofitFactory.getInstance()
            .createBuilder(BASE_URL).create(IActivityTaskReporter.class);

    public interface IActivityTaskReporter {

        /**
         * POST with no parameters; the response body is taken as a raw String.
         */
        @PostRequest("/app/incentive/v1/task/done/tribute_trigger")
        ApiCall<String> requestOnTaskFinish();
    }
}
