package com.ss.android.ugc.aweme.ad.feed.promote;

import X.ApiCall;
import X.FeedBubbleAckApiCompanion;
import X.FormEncoded;
import X.FormField;
import X.PostRequest;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

public interface FeedBubbleAckApi {
   FeedBubbleAckApiCompanion defaultInstance = FeedBubbleAckApiCompanion.INSTANCE;

   /**
    * Sends biz and type as form fields in a POST and returns a call, not a result.
    */
   @FormEncoded
   @PostRequest("/tiktok/v1/bubble/ack/")
   ApiCall<BaseResponse> sendBubbleAck(@FormField("biz") int biz, @FormField("type") int type);
}
