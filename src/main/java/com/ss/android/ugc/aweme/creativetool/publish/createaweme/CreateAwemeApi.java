package com.ss.android.ugc.aweme.creativetool.publish.createaweme;

import app.layout.AsyncTask;
import app.layout.FieldMap;
import app.layout.FormUrlEncoded;
import app.layout.POST;

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse;

import java.util.Map;

/**
 * Posts the create-aweme fields form-encoded, one field per map entry.
 */
public interface CreateAwemeApi {

    @FormUrlEncoded
    @POST("/aweme/v1/create/aweme/")
    AsyncTask<CreateAwemeResponse> createAweme(@FieldMap Map<String, String> map);
}
