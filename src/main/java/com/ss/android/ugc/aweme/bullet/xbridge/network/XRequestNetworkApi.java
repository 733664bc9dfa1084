package com.ss.android.ugc.aweme.bullet.xbridge.network;

import X.ApiCall;
import X.BodyParam;
import X.FormEncoded;
import X.FormFields;
import X.HttpDelete;
import X.HttpGet;
import X.HttpHeader;
import X.HttpPost;
import X.HttpPut;
import X.LengthLimit;
import X.QueryParams;
import X.RequestHeader;
import X.RequestHeaders;
import X.RequestNetworkApiCompanion;
import X.RequestUrl;
import X.StreamResponse;
import X.StreamingResponse;
import X.TypedBody;
import X.UploadBody;

import com.ss.android.ugc.aweme.upload.UploadVideoResponse;

import java.util.List;
import java.util.Map;

/**
 * Endpoint declarations. The parameter annotations decide where each argument goes in the request,
 * so change the annotation and the parameter type together.
 */
public interface XRequestNetworkApi {
    RequestNetworkApiCompanion COMPANION = RequestNetworkApiCompanion.INSTANCE;

    @HttpPost
    ApiCall<String> doPost(@RequestUrl String url, @BodyParam TypedBody body, @RequestHeaders List<HttpHeader> headers);

    /**
     * This overload is told apart by its parameter types. It sends form fields with a length limit
     * instead of a typed body and a header list.
     */
    @FormEncoded
    @HttpPost
    ApiCall<String> doPost(@RequestUrl String url, @LengthLimit int lengthLimit, @FormFields Map<String, String> fields);

    /**
     * Streaming variants return a StreamResponse rather than a complete String body.
     */
    @StreamingResponse
    @HttpPost
    ApiCall<StreamResponse<String>> doPostForStream(@RequestUrl String url, @BodyParam TypedBody body, @RequestHeaders List<HttpHeader> headers);

    @HttpPut
    ApiCall<String> putBody(@RequestUrl String url, @BodyParam TypedBody body, @RequestHeaders List<HttpHeader> headers);

    /**
     * Upload calls take only a single Content-Type value, not a header list, so no other headers
     * can be passed here.
     */
    @HttpPost
    ApiCall<String> doUpload(@RequestUrl String url, @BodyParam UploadBody uploadBody, @RequestHeader("Content-Type") String contentType);

    @HttpPost
    ApiCall<UploadVideoResponse> doUploadVideo(@RequestUrl String url, @BodyParam UploadBody uploadBody, @RequestHeader("Content-Type") String contentType);

    @HttpGet
    ApiCall<String> doGet(@RequestUrl String url, @QueryParams Map<String, String> queryMap, @RequestHeaders List<HttpHeader> headers);

    @StreamingResponse
    @HttpGet
    ApiCall<StreamResponse<String>> doGetForStream(@RequestUrl String url, @QueryParams Map<String, String> queryMap, @RequestHeaders List<HttpHeader> headers);

    @HttpDelete
    ApiCall<String> doDelete(@RequestUrl String url, @RequestHeaders List<HttpHeader> headers);
}
