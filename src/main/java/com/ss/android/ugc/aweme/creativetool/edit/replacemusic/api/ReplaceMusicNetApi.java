package com.ss.android.ugc.aweme.creativetool.edit.replacemusic.api;

import app.layout.ArrayGetter;
import app.layout.AsyncTask;
import app.layout.FormUrlEncoded;
import app.layout.Field;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public final class ReplaceMusicNetApi
{
  public static final Lazy musicApiLazy;
  
  static
  {
    musicApiLazy = LazyKt.lazy(ArrayGetter.get$arr$(140));
  }
  public interface ReplaceMusicApi {
    /**
     * Form-encoded POST; every field is a plain String, so new_music_info and original_audio_track
     * must already be serialized text before this call.
     */
    @POST("/tiktok/video/music/edit/v1/")
    @FormUrlEncoded
    AsyncTask<BaseResponse> replaceMusic(
        @Field("item_id") String itemId,
        @Field("original_vid") String originalVid,
        @Field("new_music_info") String newMusicInfo,
        @Field("original_audio_track") String originalAudioTrack);
  }
}
