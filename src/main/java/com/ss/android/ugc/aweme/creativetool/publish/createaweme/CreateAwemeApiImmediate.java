/*
 * Makes the same form-encoded POST to the create endpoint as CreateAwemeApi, with the map's
 * entries sent as fields; the only difference is the Retry(3) annotation on the method.
 */
package com.ss.android.ugc.aweme.creativetool.publish.createaweme;

import app.layout.Retry;
import bolts.Task;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse;

import java.util.Map;

public interface CreateAwemeApiImmediate {

    @FormUrlEncoded
    @Retry(3)
    @POST("/aweme/v1/create/aweme/")
    Task<CreateAwemeResponse> createAweme(@FieldMap Map<String, String> map);
}
