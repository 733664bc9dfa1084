/*
 * Rewrites selected API request paths to newer endpoints before the request moves down the
 * interceptor chain. intercept matches the request path exactly. It calls replacePath to swap the
 * old path inside the full URL and, for most user and relation endpoints, markLiteFlowSchedule to
 * add a lite_flow_schedule=new query parameter. Two endpoints are first switched to POST, and two
 * rewrites run only when a feature check or experiment value allows them. Paths that match nothing
 * proceed as a rebuilt copy of the incoming request.
 */
package com.ss.android.ugc.aweme.net.switchpath;

import X.SwitchPathDefaults;
import app.core.RawRequest;
import app.core.RawRequestBuilder;
import app.core.Interceptor;
import app.core.InterceptorChain;
import app.core.Response;
import X.MusicCollectExperiment;
import X.FypRouteHelper;
import X.UrlQuery;
import X.UrlQueryBuilder;

import kotlin.text.StringsKt;

/**
 * The class has no fields, so every decision is made per request from its path and static flags,
 * and one instance can serve all requests.
 */
public final class SwitchPathInterceptor implements Interceptor {

    public SwitchPathInterceptor() {
        new SwitchPathDefaults(10, 0);
    }

    /**
     * Parses the URL into a query object, puts lite_flow_schedule=new into it and builds a new
     * request from the serialized result; the other fields come from request through the builder.
     * It reads request.url, so it has to run after replacePath, which resets the URL from the
     * caller's original string; in the reverse order the added parameter would be overwritten.
     */
    public static RawRequest markLiteFlowSchedule(RawRequest request) {
        UrlQueryBuilder queryBuilder;
        UrlQuery query = UrlQuery.parse(request.url);
        if (query != null) {
            queryBuilder = query.toBuilder();
            queryBuilder.put("lite_flow_schedule", "new");
            query = queryBuilder.build();
        }
        RawRequestBuilder requestBuilder = new RawRequestBuilder(request);
        requestBuilder.url(String.valueOf(query));
        return requestBuilder.build();
    }

    /**
     * The new URL is always built from the url argument, not from request.url. Callers pass
     * the original URL, so any URL change made earlier on request is overwritten. Method and
     * other request fields come from request.
     */
    public static RawRequest replacePath(String url, RawRequest request, String oldPath, String newPath) {
        // With ignoreCase false, every case-sensitive occurrence of oldPath is replaced, whether
        // it sits in the path or elsewhere in the URL.
        String newUrl = StringsKt.replace(url, oldPath, newPath, false);
        RawRequestBuilder builder = new RawRequestBuilder(request);
        builder.url(newUrl);
        return builder.build();
    }

    @Override
    public final Response<?> intercept(InterceptorChain chain) {
        RawRequest request = chain.request;
        String url = request.url;
        String path = request.getPath();
        // Starting from a rebuilt copy means the unmatched and failed cases still proceed with a
        // request that went through the builder, like the rewritten ones.
        RawRequest newRequest = new RawRequestBuilder(request).build();
        if (path != null) {
            try {
                // Each case compares the path's hash and then confirms with equals, so a different
                // path with the same hash is not rewritten. Matching is exact: for example,
                // '/lite/v2/user/profile/self' without the final slash falls to default and is
                // left alone.
                switch (path.hashCode()) {
                    case -1928928646:
                        if (path.equals("/lite/v2/user/profile/self/")) {
                            // Example: a URL ending in /lite/v2/user/profile/self/?uid=1 becomes
                            // /lite/v2/user/detail/self/?uid=1, and the second step adds
                            // lite_flow_schedule=new to its query.
                            newRequest = replacePath(url, newRequest, "/lite/v2/user/profile/self/", "/lite/v2/user/detail/self/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case -1818384549:
                        if (path.equals("/lite/v1/relation/like-items")) {
                            // The like-items and comment-list rewrites change only the path and
                            // add no schedule marker.
                            newRequest = replacePath(url, newRequest, "/lite/v1/relation/like-items", "/lite/v2/item/list/");
                        }
                        break;
                    case -1470153968:
                        if (path.equals("/lite/v2/user/following/list/")) {
                            newRequest = replacePath(url, newRequest, "/lite/v2/user/following/list/", "/lite/v2/relation/following/list/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case -744211423:
                        if (path.equals("/aweme/v1/commit/follow/user/")) {
                            // The method is switched to POST before replacePath because
                            // replacePath keeps the method of the request it is given and takes
                            // only the URL from its first argument.
                            RawRequestBuilder builder = new RawRequestBuilder(newRequest);
                            builder.method("POST", null);
                            newRequest = builder.build();
                            newRequest = replacePath(url, newRequest, "/aweme/v1/commit/follow/user/", "/lite/v2/relation/follow/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case -712947380:
                        if (path.equals("/lite/v2/notice/multi/")) {
                            // The notice endpoint keeps its path and only receives the schedule
                            // marker.
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case 231972328:
                        if (path.equals("/lite/v2/user/profile/other/")) {
                            newRequest = replacePath(url, newRequest, "/lite/v2/user/profile/other/", "/lite/v2/user/detail/other/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case 766314345:
                        if (path.equals("/aweme/v1/user/block/")) {
                            RawRequestBuilder builder = new RawRequestBuilder(newRequest);
                            builder.method("POST", null);
                            newRequest = builder.build();
                            newRequest = replacePath(url, newRequest, "/aweme/v1/user/block/", "/lite/v2/relation/block/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case 1334664368:
                        if (path.equals("/lite/v1/comment/list")) {
                            newRequest = replacePath(url, newRequest, "/lite/v1/comment/list", "/lite/v2/comment/list");
                        }
                        break;
                    case 1394009076:
                        // The feed is redirected to the fyp endpoint only while FypRouteHelper
                        // reports enabled; otherwise the request keeps /aweme/v1/feed/.
                        if (path.equals("/aweme/v1/feed/") && FypRouteHelper.isEnabled()) {
                            newRequest = replacePath(url, newRequest, "/aweme/v1/feed/", "/lite/v2/feed/fyp/");
                        }
                        break;
                    case 1496096195:
                        if (path.equals("/lite/v2/user/follower/list/")) {
                            newRequest = replacePath(url, newRequest, "/lite/v2/user/follower/list/", "/lite/v2/relation/follower/list/");
                            newRequest = markLiteFlowSchedule(newRequest);
                        }
                        break;
                    case 1735177362:
                        // Only experiment value 1 moves music-collect requests to the v1 path; any
                        // other value leaves the request unchanged. The cast requires the lazy
                        // value to be a Number.
                        if (path.equals("/lite/v2/user/music/collect/")
                                && ((Number) MusicCollectExperiment.lazyValue.getValue()).intValue() == 1) {
                            newRequest = replacePath(url, newRequest, "/lite/v2/user/music/collect/", "/lite/v2/user/music/collect/v1/");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        // Any exception raised while rewriting is swallowed above, so the chain proceeds with
        // newRequest as it stood before the failing call; at worst this is the unchanged copy.
        return chain.proceed(newRequest);
    }
}
