package com.bytedance.touchpoint.core.attr;

import X.Body;
import X.Call;
import X.Endpoint;

import com.bytedance.touchpoint.api.model.AttributionBody;
import com.bytedance.touchpoint.api.model.AttributionResponse;

public interface IAttributionApi {
    /**
     * This path is the only place the attribution route is set. Changing it moves where the body
     * is sent.
     */
    @Endpoint("/tiktok/touchpoint/platform/touchpoint/report_media_source/v1/")
    Call<AttributionResponse> confirmAttribution(@Body AttributionBody attributionBody);
}
