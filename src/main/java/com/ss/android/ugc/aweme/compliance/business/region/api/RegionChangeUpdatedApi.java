package com.ss.android.ugc.aweme.compliance.business.region.api;

import X.Continuation;
import X.Url;

/**
 * Takes only a continuation, so callers send no parameters of their own.
 */
public interface RegionChangeUpdatedApi {
    @Url("/tiktok/region/change/network/updated/post/v1")
    Object sendUpdatedRegion(Continuation<Object> continuation);
}
