/*
 * Retrofit declaration that POSTs an AttributionBody, serialized by the configured converter, to
 * the media-source report path. It returns a Call for an AttributionResponse that still has to be
 * executed or enqueued.
 */
package com.bytedance.touchpoint.core.attr;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.POST;

import com.bytedance.touchpoint.api.model.AttributionBody;
import com.bytedance.touchpoint.core.model.AttributionResponse;

public interface IAttributionApi {
    @POST("/tiktok/touchpoint/platform/touchpoint/report_media_source/v1/")
    Call<AttributionResponse> confirmAttribution(@Body AttributionBody attributionBody);
}
