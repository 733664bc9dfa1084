/*
 * Retrofit interface with two GET calls that fetch signed configuration JSON for an app id. Each
 * call delivers a NetworkResponse wrapping a ConfigurationResponse through its continuation
 * callback.
 */
package app.core;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ttp.orbu.sdk.network.model.ConfigurationResponse;

public interface ConfigApi {
    @GET("config-signed.json")
    Object getConfig(
            @Query("app_id") String str,
            ContinuationCallback2<? super NetworkResponse<ConfigurationResponse>> continuation
    );

    @GET("config-orbucode-signed.json")
    Object getOrbucodeConfig(
            @Query("app_id") String str,
            ContinuationCallback2<? super NetworkResponse<ConfigurationResponse>> continuation
    );
}
