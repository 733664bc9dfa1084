/*
 * Makes blocking HTTP GET and POST calls and returns a NetResponse with the last status code and,
 * on HTTP 200, the body decoded as UTF-8. Both methods append the params map to the base URL as
 * query parameters and open a fresh connection for each attempt through createConnection. That
 * connection comes from a HeliosApiHook wrapper, which may supply it instead of the URL. The body
 * is read with getBytes. A failed attempt, meaning an exception or a non-200 status, is retried on
 * the same thread with growing sleeps until the seventh attempt.
 */
package com.bytedance.router.net;

import android.net.Uri;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.json.JSONObject;

public class NetClient {

    /**
     * Each call returns a new connection with a JSON content type and caching off; the caller sets
     * the method and disconnects it.
     */
    public static HttpURLConnection createConnection(String url) throws IOException {
        HttpURLConnection httpConn = (HttpURLConnection) com_bytedance_router_net_NetClient_java_net_URL_openConnection(new URL(url), "dzBzEgAjS8/YVFkiQFyWaSvdY+nE8SQPPuNnZXXkondPKg==");
        httpConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpConn.setUseCaches(false);
        return httpConn;
    }

    /**
     * Blocks the caller. If every attempt fails, it sleeps 500, 1000, 2000, 4000, 8000 and 16000
     * ms, 31.5 s in all plus request time, then returns -1 or the last status.
     */
    public static NetResponse get(String baseUrl, Map<String, String> params) {
        NetResponse netResponse = new NetResponse();
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        // A null or empty map leaves baseUrl unchanged. Entries are added after any query already
        // in baseUrl, so a key found in both is sent twice.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String url = uriBuilder.toString();
        int connectCount = 0;
        while (true) {
            HttpURLConnection httpConn = null;
            try {
                httpConn = createConnection(url);
                httpConn.setRequestMethod("GET");

                httpConn.connect();

                // The status is stored before the 200 check, so a non-200 reply keeps its code for
                // the retry test in finally and for the caller after the last attempt.
                netResponse.errorCode = httpConn.getResponseCode();
                if (HttpURLConnection.HTTP_OK == httpConn.getResponseCode()) {
                    // If reading or decoding the body throws, the catch replaces the 200 with -1
                    // and the attempt is retried.
                    byte[] contentBytes = getBytes(httpConn.getInputStream());
                    netResponse.content = new String(contentBytes, "UTF-8");
                    return netResponse;
                }
            } catch (Exception httpServiceException) {
                //http error exception 处理
                netResponse.errorCode = -1;
            } finally {
                // This finally also runs after a successful return; errorCode is then 200, so no
                // sleep or retry happens.
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                // retry with exponential backoff, giving up after the seventh attempt
                if (netResponse.errorCode != HttpURLConnection.HTTP_OK) {
                    if (connectCount >= 6) {
                        return netResponse;
                    }
                    try {
                        // The delay is 500 ms times 2^connectCount; for example, connectCount 3
                        // sleeps 4000 ms. An interrupt only ends the current sleep early.
                        Thread.sleep((long) Math.pow(2, connectCount) * 500);
                    } catch (InterruptedException ignored) {
                    }
                    connectCount++;
                }
            }

        }
    }

    /**
     * Retries and builds its response the same way as get. bodyJson is sent as UTF-8 JSON text,
     * and a null body sends a POST with no content.
     */
    public static NetResponse post(String baseUrl, Map<String, String> params, JSONObject bodyJson) {
        NetResponse netResponse = new NetResponse();

        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        String url = uriBuilder.toString();
        int connectCount = 0;
        while (true) {
            HttpURLConnection httpConn = null;
            try {
                httpConn = createConnection(url);
                httpConn.setRequestMethod("POST");
                // Output has to be enabled before getOutputStream is requested below.
                httpConn.setDoOutput(true);

                if (bodyJson != null) {
                    String body = bodyJson.toString();

                    OutputStream outputStream = httpConn.getOutputStream();
                    DataOutputStream out = new DataOutputStream(outputStream);
                    out.write(body.getBytes("UTF-8"));
                    out.flush();
                    // Closing the stream ends the request body before getResponseCode reads the
                    // reply.
                    out.close();
                }

                netResponse.errorCode = httpConn.getResponseCode();
                if (HttpURLConnection.HTTP_OK == httpConn.getResponseCode()) {
                    byte[] contentBytes = getBytes(httpConn.getInputStream());
                    netResponse.content = new String(contentBytes, "UTF-8");
                    return netResponse;
                }
            } catch (Exception httpServiceException) {
                //http error exception 处理
                netResponse.errorCode = -1;
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                // retry with exponential backoff, giving up after the seventh attempt
                if (netResponse.errorCode != HttpURLConnection.HTTP_OK) {
                    if (connectCount >= 6) {
                        return netResponse;
                    }
                    try {
                        Thread.sleep((long) Math.pow(2, connectCount) * 500);
                    } catch (InterruptedException ignored) {
                    }
                    connectCount++;
                }
            }

        }
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks and closes the input; an empty stream
     * gives an empty array.
     */
    public static byte[] getBytes(InputStream kIn) throws IOException {
        ByteArrayOutputStream kBuf = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(kBuf);
        BufferedInputStream kBis = new BufferedInputStream(kIn);
        byte[] kTemp = new byte[8192];
        int kDataRead = -1;
        while ((kDataRead = kBis.read(kTemp)) != -1) {
            bos.write(kTemp, 0, kDataRead);
        }
        // Without this flush, bytes still held in the buffered writer would be missing from
        // toByteArray.
        bos.flush();

        kBis.close();
        bos.close();
        return kBuf.toByteArray();
    }

    /**
     * Passes the URL and the extra string to HeliosApiHook.preInvoke. If it intercepts, its
     * returnValue is used as the connection; otherwise the URL is opened normally.
     */
    public static URLConnection com_bytedance_router_net_NetClient_java_net_URL_openConnection(URL instance, String extra) throws IOException {
        Result result = new HeliosApiHook().preInvoke(400000, "java/net/URL", "openConnection", instance, new Object[]{}, "java.net.URLConnection", new ExtraInfo(false, "()Ljava/net/URLConnection;", extra));
        if (result.intercept) {
            return (URLConnection) result.returnValue;
        }
        return instance.openConnection();
    }
}
