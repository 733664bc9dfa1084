/*
 * Declares three POST endpoints under /passport/app/ that share one call shape: a query map, a
 * header list and a Kotlin Continuation that receives the typed response, which is the shape
 * Kotlin gives suspend functions. Only getRegion yields a parsed body, as a GetRegionResponse.
 */
package com.ss.android.account.network.ttp;

import layout.ApiClient;
import app.core.HttpHeaderField;
import layout.HeaderList;
import layout.QueryMap;
import layout.RequestPath;
import layout.POST;

import java.util.List;
import java.util.Map;

import com.bytedance.sdk.account.api.GetRegionResponse;
import com.bytedance.sdk.account.api.IgnoredResponse;

import kotlin.coroutines.Continuation;

public interface IRegionApi {

    /**
     * Interface constants are implicitly static, so every caller reaches the same
     * ApiClient.INSTANCE through IRegionApi.api.
     */
    public static final ApiClient api = ApiClient.INSTANCE;

    @POST
    @RequestPath("/passport/app/region/")
    Object getRegion(@QueryMap Map<String, String> queryMap, @HeaderList List<HttpHeaderField> headerList, Continuation<? super GetRegionResponse> continuationCallback);

    @POST
    @RequestPath("/passport/app/auth_broadcast/")
    Object authBroadcast(@QueryMap Map<String, String> queryMap, @HeaderList List<HttpHeaderField> headerList, Continuation<? super IgnoredResponse> continuationCallback);

    @POST
    @RequestPath("/passport/app/region_alert/")
    Object regionAlert(@QueryMap Map<String, String> queryMap, @HeaderList List<HttpHeaderField> headerList, Continuation<? super IgnoredResponse> continuationCallback);
}
