/*
 * Retrofit interface that sends every entry of the given map as a form-encoded field in a POST to
 * the create endpoint, returning the parsed response as a bolts Task.
 */
package com.ss.android.ugc.aweme.creativetool.publish.createaweme;

import bolts.Task;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse;

import java.util.Map;

public interface CreateAwemeApi {

    @FormUrlEncoded
    @POST("/aweme/v1/create/aweme/")
    Task<CreateAwemeResponse> createAweme(@FieldMap Map<String, String> map);
}
