/*
 * Declares two Retrofit multipart POSTs to the same sample path for one app. Both send a
 * SampleBody part, a client-generated id header, a header map and the client, app and OS headers.
 * The only difference is that postSample also adds the masBucketId query parameter. Results are
 * delivered through the continuation argument.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;

import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SampleApi {

    /**
     * Path segments come from apiVersion and appId. The body becomes one multipart part, and
     * masBucketId is appended as a query parameter.
     */
    @POST("{api_version_path_parameter}/apps/{app_id}/sample")
    @Multipart
    Object postSample(
            @Path("api_version_path_parameter") String apiVersion,
            @Path("app_id") String appId,
            @Part SampleBody body,
            @Header("client-generated-id") String clientGeneratedId,
            @HeaderMap Map<String, String> headerMap,
            @Header("client_version") String clientVersion,
            @Header("app_version") String appVersion,
            @Header("x_os") String xOs,
            @Query("masBucketId") String masBucketId,
            ContinuationCallback2<? super NetworkResponse<Unit>> continuation);

    /**
     * Same request as postSample, but with no masBucketId query parameter at all, for callers that
     * have no bucket to send.
     */
    @Multipart
    @POST("{api_version_path_parameter}/apps/{app_id}/sample")
    Object postSampleNoBucket(
            @Path("api_version_path_parameter") String apiVersion,
            @Path("app_id") String appId,
            @Part SampleBody body,
            @Header("client-generated-id") String clientGeneratedId,
            @HeaderMap Map<String, String> headerMap,
            @Header("client_version") String clientVersion,
            @Header("app_version") String appVersion,
            @Header("x_os") String xOs,
            ContinuationCallback2<? super NetworkResponse<Unit>> continuation);
}
