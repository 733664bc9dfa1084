/*
 * Retrofit GET declaration that fetches plugin configuration as a raw string, sending ssaid and
 * two mock values as query parameters.
 */
package com.ss.android.ugc.aweme.minilite.nuj.plugin;

import retrofit2.http.GET;
import retrofit2.http.Query;
import bolts.Task;

public interface MiniLitePluginConfigFetchTask$PluginConfigApi {
    @GET("/tiktok/v1/plugin/config/")
    Task<String> getPluginConfig(
        @Query("ssaid") String ssaid,
        @Query("mock_dc_result") Integer mockDcResult,
        @Query("mock_hybridab_id") String mockHybridabId
    );
}
