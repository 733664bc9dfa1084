/*
 * Describes a Retrofit endpoint that POSTs a log body for one app.
 */
package app.core;

import java.util.Map;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ttp.orbu.sdk.network.request.APIPutLogsDetailsBody;

public interface LogsApi {
    /**
     * The API version and the app id fill the path segments, logId becomes a query parameter, and
     * three headers are added on top of the header map. The result comes back through the
     * continuation.
     */
    @POST("{api_version}/apps/{app_id}/logs")
    Object putLogs(
            @HeaderMap Map<String, String> headers,
            @Header("client_version") String clientVersion,
            @Header("app_version") String appVersion,
            @Header("x_os") String xOs,
            @Path("api_version") String apiVersion,
            @Path("app_id") String appId,
            @Query("logId") String logId,
            @Body APIPutLogsDetailsBody body,
            ContinuationCallback2<? super NetworkResponse<Unit>> continuation);
}
