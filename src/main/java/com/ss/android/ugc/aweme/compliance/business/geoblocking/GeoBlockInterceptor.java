/*
 * Network interceptor that passes each request down the chain and returns the response unchanged.
 * If the response body carries the scene-block status code, it also reports a geo-block. On any
 * exception, it lets the core geo-blocking handler inspect the error and then rethrows it.
 */
package com.ss.android.ugc.aweme.compliance.business.geoblocking;

import X.ErrorCode;
import X.GeoBlockReporter;
import app.core.RawRequest;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;
import X.MapFactory;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.compliance.business.geoblocking.core.GeoBlockingInterceptor;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.FeedItemList;

import kotlin.Pair;

public final class GeoBlockInterceptor implements Interceptor {
    /**
     * Shared instance; the interceptor holds no fields, so one object serves all requests.
     */
    public static final GeoBlockInterceptor INSTANCE = new GeoBlockInterceptor();

    @Override
    public final Response<?> intercept(InterceptorChain chain) {
        RawRequest request = chain.request();
        try {
            Response response = chain.proceed(request);

            // Checked separately from the BaseResponse case below, so a body that matches both
            // types is reported once for each match.
            FeedItemList feedItemList = response.body instanceof FeedItemList ? (FeedItemList) response.body : null;
            if (feedItemList != null && feedItemList.status_code == ErrorCode.SCENE_ACCESS_BLOCK.code) {
                GeoBlockReporter.INSTANCE.report(request, request.getPath(), ErrorCode.SCENE_ACCESS_BLOCK.code, MapFactory.mapOf(
                        new Pair("scene", ErrorCode.SCENE_ACCESS_BLOCK.code)
                ));
            }

            BaseResponse baseResponse = response.body instanceof BaseResponse ? (BaseResponse) response.body : null;
            if (baseResponse != null && baseResponse.status_code == ErrorCode.SCENE_ACCESS_BLOCK.code) {
                GeoBlockReporter.INSTANCE.report(request, request.getPath(), ErrorCode.SCENE_ACCESS_BLOCK.code, MapFactory.mapOf(
                        new Pair("scene", ErrorCode.SCENE_ACCESS_BLOCK.code)
                ));
            }

            return response;
        } catch (Exception e) {
            // The handler's true/false result is ignored. Whatever it decides, the original
            // exception is rethrown, so callers still see the failure.
            GeoBlockingInterceptor.getInstance().handleGeoBlockError(e, request);
            throw e;
        }
    }
}
