/*
 * Checks a header-stripping interceptor by placing it before a terminal interceptor, which records
 * the request it receives and answers with an empty 200 response, so no network is used. With the
 * bypass header set, the request must lose that header, x-gorgon and X-MetaSec-Token, while
 * unrelated headers pass. Without the bypass header, x-gorgon must reach the next interceptor.
 */
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttp3PureControlInterceptorTest {
    @Test
    public void bypassFlagStripsTheTtnetHeadersAndMetasecHeadersAlwaysGo() throws Exception {
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new OkHttp3PureControlInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://localhost/")
                .header("x-metasec-bypass-ttnet-features", "1")
                .header("x-gorgon", "g")
                .header("X-MetaSec-Token", "t")
                .header("x-keep", "k")
                .build()).execute().close();
        assertNull(sent[0].header("x-gorgon"));
        assertNull(sent[0].header("X-MetaSec-Token"));
        assertNull(sent[0].header("x-metasec-bypass-ttnet-features"));
        assertEquals("k", sent[0].header("x-keep"));

        // Second call without the bypass flag: sent[0] is overwritten with the new request, which
        // must still carry x-gorgon.
        client.newCall(new Request.Builder().url("http://localhost/").header("x-gorgon", "g").build()).execute().close();
        assertEquals("g", sent[0].header("x-gorgon"));
    }
}
