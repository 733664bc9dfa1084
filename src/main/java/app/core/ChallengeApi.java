package app.core;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ttp.orbu.sdk.app.framework.network.request.challenge.ChallengeResponse;

/** Retrofit service interface for fetching challenges from the server. */
public interface ChallengeApi {
    /** Fetches a challenge from the server. */
    @GET("{api_version_path_parameter}/apps/{app_id}/challenge")
    Object fetchChallenge(
            @Path("api_version_path_parameter") String str,
            @Path("app_id") String str2,
            @Query("target_resource") String str3,
            @Header("client_version") String str4,
            @Header("app_version") String str5,
            @Header("x_os") String str6,
            ContinuationCallback2<? super NetworkResponse<ChallengeResponse>> continuation);
}
