/*
 * Decides whether a failed network call was caused by geo-blocking and, if so, reports it and
 * returns true. A traffic-control drop with code -555 yields scene 555, and a remote setting
 * decides whether that case also needs a detail type of 2. Only if no scene was found is the HTTP
 * 503 header check tried, which yields scene 503. Any other failure returns false without
 * reporting.
 */
package com.ss.android.ugc.aweme.compliance.business.geoblocking.core;

import X.ExperimentConfig;
import X.GeoBlockReporter;
import X.HttpException;
import app.core.RawRequest;
import X.HttpResponse;
import X.MapArrayFactory;
import X.NetworkException;
import X.ServiceLoader;
import X.ThrowableHolder;

import com.ss.android.ugc.aweme.compliance.business.geoblocking.api.interfaces.IGeoBlockingInterceptor;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.text.s;

import org.json.JSONObject;

public final class GeoBlockingInterceptor implements IGeoBlockingInterceptor {
    
    /**
     * Prefers an implementation registered with ServiceLoader. Otherwise it lazily builds one
     * fallback object, checking, locking on the interface class and checking again, so concurrent
     * first calls create only one instance.
     */
    public static IGeoBlockingInterceptor getInstance() {
        Object service = ServiceLoader.getService(IGeoBlockingInterceptor.class, false);
        if (service != null) {
            return (IGeoBlockingInterceptor) service;
        }

        if (ServiceLoader.geoBlockingInterceptor == null) {
            synchronized (IGeoBlockingInterceptor.class) {
                if (ServiceLoader.geoBlockingInterceptor == null) {
                    ServiceLoader.geoBlockingInterceptor = new GeoBlockingInterceptor();
                }
            }
        }
        return (GeoBlockingInterceptor) ServiceLoader.geoBlockingInterceptor;
    }

    @Override
    public final boolean handleGeoBlockError(Exception e, RawRequest request) {
        Integer scene = null;
        NetworkException networkException = e instanceof NetworkException ? (NetworkException) e : null;
        // && binds tighter than ||, so this reads as (NetworkException with code -555) or a match
        // on the exception message. The message branch can fire for any exception type.
        if (networkException != null
                && networkException.errorCode == -555
                || s.L(e.getMessage(), "ERR_TTNET_TRAFFIC_CONTROL_DROP, -555", false)) {
            Object dropReasonSetting;
            try {
                ExperimentConfig.ensureInitialized();
                dropReasonSetting = ExperimentConfig.getBoolean(true, "enable_geoblock_drop_reason", true);
            } catch (Throwable throwable) {
                dropReasonSetting = new ThrowableHolder(throwable);
            }
            // A failed read leaves a ThrowableHolder, which maps to null here and is then treated
            // as enabled, just like a true setting.
            Boolean dropReasonEnabled = dropReasonSetting instanceof ThrowableHolder ? null : (Boolean) dropReasonSetting;
            // When enabled, scene becomes 555 only for a NetworkException whose detail type is 2.
            // A message match on any other exception leaves scene null and falls through to the
            // 503 check. When disabled, any match gives 555.
            if (dropReasonEnabled != null ? dropReasonEnabled : true) {
                if ((networkException != null
                        && networkException.detail != null
                        && networkException.detail.type == 2)
                ) {
                    scene = 555;
                }
            } else {
                scene = 555;
            }
        }
        if (scene == null) {
            // 503 且 x-tt-system-error 为 23 时视为地域封禁
            HttpException httpException = e instanceof HttpException ? (HttpException) e : null;
            if (httpException != null) {
                try {
                    String systemError = null;
                    HttpResponse httpResponse = httpException.response;
                    if (httpResponse != null && httpResponse.extraInfo != null) {
                        String responseHeaders = httpResponse.extraInfo.getString("response-headers");
                        if (responseHeaders != null) {
                            // org.json's getString throws when the key is missing, which lands in
                            // the catch below and leaves scene null.
                            systemError = new JSONObject(responseHeaders).getString("x-tt-system-error");
                        }
                    }
                    if (systemError == null) {
                        systemError = "";
                    }
                    // For example, status 503 with header value "23" gives scene 503, while 503
                    // without the header, or "23" with status 500, gives none.
                    if (((HttpException) e).statusCode == 503 && systemError.equals("23")) {
                        scene = 503;
                    }
                } catch (Exception exception) {
                    //something wrong when parsing json, ignore it
                }
            }
        }

        // The map is built even when nothing is reported. Whenever it is reported, scene is "555"
        // or "503", never "null".
        Map<String, String> extra = MapArrayFactory.mapOf(
                new Pair<>("domain", Objects.toString(request.getHost(), "")),
                new Pair<>("path", Objects.toString(request.getPath(), "")),
                new Pair<>("errorMsg", Objects.toString(e.getMessage(), "")),
                new Pair<>("scene", String.valueOf(scene))
        );
        if (scene != null) {
            GeoBlockReporter.INSTANCE.report(request, Objects.toString(request.getPath(), ""), scene, extra);
            return true;
        } else {
            return false;
        }
    }
}
