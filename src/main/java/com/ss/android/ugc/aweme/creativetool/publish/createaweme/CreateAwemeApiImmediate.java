package com.ss.android.ugc.aweme.creativetool.publish.createaweme;

import app.layout.AsyncTask;
import app.layout.FieldMap;
import app.layout.FormUrlEncoded;
import app.layout.POST;
import app.layout.Retry;

import com.ss.android.ugc.aweme.creativetool.model.CreateAwemeResponse;

import java.util.Map;

public interface CreateAwemeApiImmediate {

    /**
     * Same endpoint and fields as CreateAwemeApi; differs only by the Retry(3) annotation.
     */
    @FormUrlEncoded
    @Retry(3)
    @POST("/aweme/v1/create/aweme/")
    AsyncTask<CreateAwemeResponse> createAweme(@FieldMap Map<String, String> map);
}
