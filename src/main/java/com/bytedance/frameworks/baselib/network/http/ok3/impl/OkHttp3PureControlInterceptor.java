/*
 * Strips headers from each outgoing request before passing it down the OkHttp chain. If the
 * request carries the bypass marker header with the value "1", every name in the bypassHeaders
 * list is removed. Separately, any header whose name starts with "x-metasec", in any letter case,
 * is removed, and that includes the marker itself. The builder is created only when something must
 * be removed, so a request that needs no change is passed on as the same object.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3PureControlInterceptor implements Interceptor {

    /**
     * Header names removed only when the bypass marker equals "1"; OkHttp matches header names
     * without regard to case when removing, so the lowercase spelling here covers any casing on
     * the request.
     */
    public static final String[] bypassHeaders = new String[]{
            "x-bd-client-key",
            "x-bd-lanusk",
            "x-bd-kmsv",
            "x-bd-lanusv",
            "x-common-params-v2",
            "tt-cold-start",
            "tt-config-updated",
            "tt-config-version",
            "tt-tnc-etag",
            "tt-tnc-canary",

            "x-ss-stub",
            "x-ab-id",
            "x-tt-store-idc",
            "x-tt-store-region",
            "x-tt-store-region-src",
            "x-tt-store-region-did",
            "x-tt-store-region-uid",
            "x-tt-local-region",

            "x-tt-trace-id",
            "x-tt-trace-log",

            "x-client-ip-v4",
            "x-tt-bp-v4",
            "transaction-id",
            "bypass-boe",
            "x-tt-request-tag",
            "x-ss-tc",
            "x-ss-dp",
            "x-tt-bypass-dp",
            "x-ss-req-ticket",

            "x-vc-bdturing-sdk-version",
            "x-khronos",
            "x-gorgon",
            "x-ladon",
            "x-tython",
            "x-argus",
    };

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        Request.Builder newReqBuilder = null;

        //请求要求绕过ttnet特性时，将特定header去掉
        String noWpKeyView = req.header("x-metasec-bypass-ttnet-features");
        // Only the exact value "1" triggers removal; a missing header or a value such as "true"
        // leaves all of these headers in place.
        if (!TextUtils.isEmpty(noWpKeyView) && "1".equals(noWpKeyView)) {
            for (String bypassHeader : bypassHeaders) {
                if (newReqBuilder == null) {
                    newReqBuilder = req.newBuilder();
                }
                newReqBuilder.removeHeader(bypassHeader);
            }
        }

        //将x-metasec开头的header都干掉
        for (String headerName : req.headers().names()) {

            // Lowercasing with Locale.ROOT makes the prefix test ignore case, so "X-MetaSec-Foo"
            // matches. The loop walks the original request's names, so removing from the builder
            // does not disturb the iteration.
            if (!TextUtils.isEmpty(headerName) && headerName.toLowerCase(Locale.ROOT).startsWith("x-metasec")) {
                if (newReqBuilder == null) {
                    newReqBuilder = req.newBuilder();
                }
                newReqBuilder.removeHeader(headerName);
            }


        }

        //有修改时，使用新的请求【纯净版】
        if (newReqBuilder != null) {
            req = newReqBuilder.build();
        }

        return chain.proceed(req);
    }
}
