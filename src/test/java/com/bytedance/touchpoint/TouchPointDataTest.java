/*
 * Checks how touch point models map to the wire. An OkHttp interceptor captures the request that
 * Retrofit builds from IAttributionApi and returns a canned JSON reply. The second test reads the
 * experiment and swipe-up models with Gson and checks which fields fall back to defaults.
 */
package com.bytedance.touchpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.touchpoint.api.model.AttributionBody;
import com.bytedance.touchpoint.api.model.IncentiveSwipeUpData;
import com.bytedance.touchpoint.core.attr.IAttributionApi;
import com.bytedance.touchpoint.core.model.AttributionResponse;
import com.bytedance.touchpoint.data.experiment.IncentiveDiversionAppInfo;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TouchPointDataTest {
    @Test
    public void attributionIsPostedToItsRouteAndTheReplyReadByWireKeys() throws Exception {
        // A one-slot array lets the interceptor lambda hand the captured request back to the test,
        // since a captured local must be effectively final.
        final Request[] sent = new Request[1];
        // The interceptor answers every call itself and never calls chain.proceed, so nothing is
        // sent to the base URL.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"status_code\":3,\"status_msg\":\"no media source\",\"action\":2}",
                            MediaType.get("application/json")))
                    .build();
        }).build();
        IAttributionApi api = new Retrofit.Builder().baseUrl("https://touchpoint.test/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IAttributionApi.class);

        // execute runs the call synchronously on this thread, so sent[0] is already set when it
        // returns.
        AttributionResponse response = api.confirmAttribution(new AttributionBody()).execute().body();

        assertEquals("POST", sent[0].method());
        assertEquals("/tiktok/touchpoint/platform/touchpoint/report_media_source/v1/", sent[0].url().encodedPath());
        // The reply's snake_case keys fill the model's fields: status_code 3 becomes statusCode,
        // status_msg becomes msg and action 2 becomes action.
        assertEquals(3, response.statusCode);
        assertEquals("no media source", response.msg);
        assertEquals(2, response.action);
    }

    @Test
    public void absentExperimentFieldsKeepTheirDefaultsWhilePresentOnesReplaceThem() {
        Gson gson = new Gson();
        IncentiveDiversionAppInfo empty = gson.fromJson("{}", IncentiveDiversionAppInfo.class);
        // Parsing an empty object leaves the field initialisers in place, so the config map and
        // the path list keep their defaults.
        assertEquals("com.ss.android.ttmd.video", empty.getConfig().get("pine_drama"));
        assertEquals(Arrays.asList("incentive", "touchpoint"), empty.getPathList());

        // A present key replaces the whole default list rather than adding to it, so the result
        // holds only the one given path.
        IncentiveDiversionAppInfo set = gson.fromJson("{\"app_installed_url_path_list\":[\"drama\"]}", IncentiveDiversionAppInfo.class);
        assertEquals(Arrays.asList("drama"), set.getPathList());

        IncentiveSwipeUpData swipeUp = gson.fromJson("{\"notification_id\":\"n1\"}", IncentiveSwipeUpData.class);
        assertEquals("n1", swipeUp.getNotificationId());
        // Keys absent from the swipe-up JSON come back null, because the title has no default.
        assertNull(swipeUp.getTitle());
    }
}
