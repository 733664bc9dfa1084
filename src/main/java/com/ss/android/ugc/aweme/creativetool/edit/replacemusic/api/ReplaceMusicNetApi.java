/*
 * Declares the form-encoded POST endpoint that replaces a video's music, plus a lazily built
 * Retrofit client for it. Callers get a bolts Task that carries the base response.
 */
package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.api;

import app.core.ApiBaseUrl;
import com.ss.android.ugc.aweme.minilite.network.impl.RetrofitFactory;
import bolts.Task;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public final class ReplaceMusicNetApi
{
  public static final Lazy musicApiLazy;
  
  static
  {
    // The Retrofit client is built from the shared factory and base URL on the first getValue().
    // The Lazy is untyped, so callers must cast its value to ReplaceMusicApi.
    musicApiLazy = LazyKt.lazy(() -> RetrofitFactory.getInstance().build(ApiBaseUrl.BASE_URL).retrofit.create(ReplaceMusicApi.class));
  }
  public interface ReplaceMusicApi {
    @POST("/tiktok/video/music/edit/v1/")
    @FormUrlEncoded
    Task<BaseResponse> replaceMusic(
        @Field("item_id") String itemId,
        @Field("original_vid") String originalVid,
        @Field("new_music_info") String newMusicInfo,
        @Field("original_audio_track") String originalAudioTrack);
  }
}
