/*
 * Declares Retrofit endpoints for touch points: one GET loads the launch plan as a
 * TouchPointsResponse. Four POSTs upload me-tab icon, feed banner and pendant bubble state and a
 * normal pendant click, each returning BaseResponse. Every call sends its data only as query
 * parameters from the map, with no request body, and Retrofit rejects null keys or values in that
 * map.
 */
package com.ss.android.ugc.aweme.specact.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import com.bytedance.touchpoint.api.model.TouchPointsResponse;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.Map;

public interface ISpecApi {
   @GET(
      "/tiktok/touchpoint/user/launchplan/get/v1/"
   )
   Call<TouchPointsResponse> getTouchPoint(@QueryMap Map<String, String> params);

   @POST(
      "/tiktok/zero_rating/v1/touch_point/me_tab_icon/upload/"
   )
   Call<BaseResponse> sendMeTabIconState(@QueryMap Map<String, String> params);

   @POST(
      "/tiktok/zero_rating/v1/touch_point/feed_banner/upload/"
   )
   Call<BaseResponse> sendBannerState(@QueryMap Map<String, String> params);

   @POST(
      "/tiktok/zero_rating/v1/touch_point/pendant_bubble/upload/"
   )
   Call<BaseResponse> sendBubbleState(@QueryMap Map<String, String> params);

   @POST(
      "/tiktok/zero_rating/v1/touch_point/normal_pendant/click/"
   )
   Call<BaseResponse> sendPendantState(@QueryMap Map<String, String> params);
}
