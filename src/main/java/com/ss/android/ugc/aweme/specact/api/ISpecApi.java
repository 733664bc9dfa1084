package com.ss.android.ugc.aweme.specact.api;

import X.Call;
import X.GetRequest;
import X.PostRequest;
import X.Query;
import X.TouchPointResponse;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.Map;

/**
 * Every call sends its map as query parameters, including the POST uploads. getTouchPoint returns
 * a TouchPointResponse, while the uploads return a BaseResponse.
 */
public interface ISpecApi {
   @GetRequest(
      url = "/tiktok/touchpoint/user/launchplan/get/v1/"
   )
   Call<TouchPointResponse> getTouchPoint(@Query Map<String, String> params);

   @PostRequest(
      url = "/tiktok/zero_rating/v1/touch_point/me_tab_icon/upload/"
   )
   Call<BaseResponse> sendMeTabIconState(@Query Map<String, String> params);

   @PostRequest(
      url = "/tiktok/zero_rating/v1/touch_point/feed_banner/upload/"
   )
   Call<BaseResponse> sendBannerState(@Query Map<String, String> params);

   @PostRequest(
      url = "/tiktok/zero_rating/v1/touch_point/pendant_bubble/upload/"
   )
   Call<BaseResponse> sendBubbleState(@Query Map<String, String> params);

   @PostRequest(
      url = "/tiktok/zero_rating/v1/touch_point/normal_pendant/click/"
   )
   Call<BaseResponse> sendPendantState(@Query Map<String, String> params);
}
