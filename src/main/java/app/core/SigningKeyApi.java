/*
 * Retrofit endpoint that GETs signing-key-registry-signed.json, sending ttp_version as a query
 * parameter and an If-None-Match header.
 */
package app.core;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SigningKeyApi {
    @GET("signing-key-registry-signed.json")
    Object fetchSigningKeys(@Query("ttp_version") String str, @Header("If-None-Match") String str2, ContinuationCallback2<? super NetworkResponse<ResponseBody>> continuationCallback2);
}
