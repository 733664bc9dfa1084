/*
 * Declares the HTTP calls made by this package. Each method takes the full target URL as an
 * argument, so no path is fixed here, and each returns an ApiCall typed with NetworkError.
 */
package com.bytedance.apm.net;

import X.ApiCall;
import X.GET;
import X.HeaderMap;
import X.HttpHeader;
import X.POST;
import X.Multipart;
import X.NetworkError;
import X.PartMap;
import X.Query;
import X.QueryMap;
import X.RequestBody;
import X.Body;
import X.Url;

import java.util.List;
import java.util.Map;

public interface RetrofitMonitorService {
     @POST
     ApiCall<NetworkError> report(@Url String url, @Body RequestBody body, @HeaderMap List<HttpHeader> headers, @Query boolean encoding);
@Multipart
@POST
ApiCall<NetworkError> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params, @HeaderMap List<HttpHeader> headers);
@GET
ApiCall<NetworkError> fetch(@Url String url, @HeaderMap List<HttpHeader> headers, @QueryMap Map<String, String> params, @Query boolean encoding);

/**
 * Same as the fetch above but without the header list, for callers that add no headers.
 */
@GET
ApiCall<NetworkError> fetch(@Url String url, @QueryMap Map<String, String> params, @Query boolean encoding);
}
