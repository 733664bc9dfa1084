/*
 * Retrofit endpoint that reports a finished in-app push task. The api proxy is built once, when
 * the class loads, from the shared RetrofitFactory and BASE_URL, and requestOnTaskFinish sends
 * taskId as the task_id query parameter of a POST.
 */
package com.ss.android.ugc.aweme.specact.task.bean;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class ActivityTaskForInAppPushReporter {

    public static final String BASE_URL = "https://api.service.example";

    public static final IActivityTaskForInAppPushReporter api = RetrofitFactory
            .getInstance()
            .createBuilder(BASE_URL)
            .build().retrofit.create(IActivityTaskForInAppPushReporter.class);

    public interface IActivityTaskForInAppPushReporter {

        @POST("/app/zero_rating/v1/touch_point/in_app_push/task_complete/upload/")
        Call<String> requestOnTaskFinish(@Query("task_id") String taskId);
    }
}
