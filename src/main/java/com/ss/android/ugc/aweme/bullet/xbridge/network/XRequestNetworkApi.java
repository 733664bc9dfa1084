/*
 * A Retrofit service interface for generic HTTP calls. Each method takes the full target address
 * through @Url, because the verb annotations carry no path. Each returns a Call that the caller
 * then executes or enqueues. Bodies go in as Attachment and headers as a list, and most responses
 * come back as a raw String. The @Streaming variants wrap the body in StreamResponse instead of
 * reading it fully into memory.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.network;

import app.core.Attachment;
import app.core.HttpHeaderField;
import layout.HeaderList;
import layout.MaxLength;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import X.RequestNetworkApiCompanion;
import X.StreamResponse;

import com.ss.android.ugc.aweme.upload.UploadVideoResponse;

import java.util.List;
import java.util.Map;

public interface XRequestNetworkApi {
    /**
     * Interface fields are implicitly public static final, so this is one shared reference to the
     * companion instance.
     */
    RequestNetworkApiCompanion COMPANION = RequestNetworkApiCompanion.INSTANCE;

    @POST
    Call<String> doPost(@Url String url, @Body Attachment body, @HeaderList List<HttpHeaderField> headers);

    @FormUrlEncoded
    @POST
    Call<String> doPost(@Url String url, @MaxLength int lengthLimit, @FieldMap Map<String, String> fields);

    @Streaming
    @POST
    Call<StreamResponse<String>> doPostForStream(@Url String url, @Body Attachment body, @HeaderList List<HttpHeaderField> headers);

    @PUT
    Call<String> putBody(@Url String url, @Body Attachment body, @HeaderList List<HttpHeaderField> headers);

    /**
     * Unlike doPost, the Content-Type comes from the caller as a single header rather than from a
     * header list.
     */
    @POST
    Call<String> doUpload(@Url String url, @Body Attachment uploadBody, @Header("Content-Type") String contentType);

    @POST
    Call<UploadVideoResponse> doUploadVideo(@Url String url, @Body Attachment uploadBody, @Header("Content-Type") String contentType);

    @GET
    Call<String> doGet(@Url String url, @QueryMap Map<String, String> queryMap, @HeaderList List<HttpHeaderField> headers);

    @Streaming
    @GET
    Call<StreamResponse<String>> doGetForStream(@Url String url, @QueryMap Map<String, String> queryMap, @HeaderList List<HttpHeaderField> headers);

    @DELETE
    Call<String> doDelete(@Url String url, @HeaderList List<HttpHeaderField> headers);
}
