/*
 * Retrofit interface that posts a form-encoded acknowledgement with integer biz and type fields to
 * the bubble ack endpoint and returns a BaseResponse call.
 */
package com.ss.android.ugc.aweme.ad.feed.promote;

import retrofit2.Call;
import X.FeedBubbleAckApiCompanion;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.POST;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface FeedBubbleAckApi {
   FeedBubbleAckApiCompanion defaultInstance = FeedBubbleAckApiCompanion.INSTANCE;

   @FormUrlEncoded
   @POST("/tiktok/v1/bubble/ack/")
   Call<BaseResponse> sendBubbleAck(@Field("biz") int biz, @Field("type") int type);
}
