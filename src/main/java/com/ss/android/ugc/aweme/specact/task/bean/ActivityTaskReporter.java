/*
 * Retrofit endpoint that reports a finished task with a POST that takes no parameters; the api
 * proxy is built once, when the class loads, from the shared RetrofitFactory and BASE_URL.
 */
package com.ss.android.ugc.aweme.specact.task.bean;

import retrofit2.Call;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;

public final class ActivityTaskReporter {

    public static final String BASE_URL = "https://api.service.example";
    public static final IActivityTaskReporter api = RetrofitFactory.getInstance()
            .createBuilder(BASE_URL).build().retrofit.create(IActivityTaskReporter.class);

    public interface IActivityTaskReporter {

        @POST("/app/incentive/v1/task/done/tribute_trigger")
        Call<String> requestOnTaskFinish();
    }
}
