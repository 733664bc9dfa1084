/*
 * Declares two Retrofit GET calls to one path, each giving a bolts Task holding the raw Gson
 * JsonObject. The diff call sends the same nine query values plus three cache values.
 */
package com.ss.android.ugc.aweme.requestcombine.api;

import com.google.gson.JsonObject;

import bolts.Task;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The combined AB/settings request endpoint, created by the AB host service for a host.
 * The query keys name the values as AbTestSyncManager names them; "common_type" and "common_flag" (the
 * constants 1 and 0 it passes) are guesses: nothing in the tree names them.
 */
public interface CommonSettingCombineApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL. A null String argument leaves its query key out, while int and long values are
     * always sent.
     */
    @GET("/aweme/v1/abtest/param/")
    Task<JsonObject> queryABTestCommon(@Query("app_version") String appVersion, @Query("server_device_id") String serverDeviceId,
            @Query("version_info") long versionInfo, @Query("common_type") int commonType, @Query("cpu_model") String cpuModel,
            @Query("common_flag") int commonFlag, @Query("meta_version") String metaVersion, @Query("device_info") String deviceInfo,
            @Query("feature_bits") long featureBits);

    /**
     * Sends the shared nine query values plus cache_state, cache_version and hash_group_amount.
     * All three are primitives, so every request carries them.
     */
    @GET("/aweme/v1/abtest/param/")
    Task<JsonObject> queryABTestCommonDiff(@Query("app_version") String appVersion, @Query("server_device_id") String serverDeviceId,
            @Query("version_info") long versionInfo, @Query("common_type") int commonType, @Query("cpu_model") String cpuModel,
            @Query("common_flag") int commonFlag, @Query("meta_version") String metaVersion, @Query("device_info") String deviceInfo,
            @Query("feature_bits") long featureBits, @Query("cache_state") int cacheState, @Query("cache_version") long cacheVersion,
            @Query("hash_group_amount") int hashGroupAmount);
}
