/*
 * Wraps a Retrofit interface with two POST calls that each return a bolts Task, inside a singleton
 * reached through INSTANCE.
 */
package com.ss.android.ugc.aweme.profile.api;

import com.ss.android.ugc.aweme.profile.model.CommitUserResponse;
import com.ss.android.ugc.aweme.profile.model.UploadImageResponse;

import java.util.Map;

import bolts.Task;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The profile edit requests: commit changed user fields (nickname, avatar_uri ...) and upload an
 * image to a given URL. X.ApiServiceHolder makes the client.
 */
public final class ProfileApi {
    public static final ProfileApi INSTANCE = new ProfileApi();

    private ProfileApi() {
    }

    public interface RealApi {
        /**
         * FormUrlEncoded turns each map entry into one form field of the request body.
         */
        @FormUrlEncoded
        @POST("aweme/v1/commit/user/")
        Task<CommitUserResponse> commitUser(@FieldMap Map<String, String> fields);

        @Multipart
        @POST
        Task<UploadImageResponse> uploadImage(@Url String url, @Part MultipartBody.Part source, @Part MultipartBody.Part file);
    }
}
