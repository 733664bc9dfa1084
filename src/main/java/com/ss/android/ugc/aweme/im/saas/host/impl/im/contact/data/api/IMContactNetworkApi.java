/*
 * Declares the Retrofit endpoint that fetches IM user profiles for a set of user ids.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.data.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import app.NetworkClient;
import retrofit2.http.Query;

import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model.UserProfileResponse;

public interface IMContactNetworkApi {
    /**
     * The Continuation parameter makes this a Kotlin suspend call seen from Java, so the Object
     * result is either the response or a suspension marker. All ids travel in a single query
     * string.
     */
    @GET("/tiktok/v1/im/user/profile/")
    Object getUsersByUids(@Query("user_ids") String userIds, @Query("source") String source, @Query("need_fans_tags") boolean needFansTags, Continuation<? super UserProfileResponse> continuation);
    
    /**
     * Interface fields are implicitly static and final, so this one client is shared by every user
     * of the interface.
     */
    NetworkClient api = NetworkClient.DEFAULT;
}
