/*
 * Declares two username endpoints: a GET that checks a candidate unique id, and a form POST that
 * registers a login name; each returns a bolts Task.
 */
package com.ss.android.ugc.aweme.account.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import X.SetUserNameServiceFactory;
import bolts.Task;

import com.ss.android.ugc.aweme.account.login.v2.network.CheckUserNameResponse;
import com.ss.android.ugc.aweme.account.login.v2.network.CommitUserNameResponse;

public interface SetUserNameApi {
    /**
     * Constant that exposes the factory's singleton on the interface itself.
     */
    public static final SetUserNameServiceFactory instance = SetUserNameServiceFactory.instance;

    /**
     * The id travels in the query string, whereas setUserName sends its value in the form body.
     */
    @GET("/aweme/v1/unique/id/check/")
    Task<CheckUserNameResponse> checkUserName(@Query("unique_id") String uniqueId);

    @FormUrlEncoded
    @POST("/passport/login_name/register/")
    Task<CommitUserNameResponse> setUserName(@Field("login_name") String loginName);
}
