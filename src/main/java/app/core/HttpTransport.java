package app.core;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 承载 HTTP 请求发送与请求参数构建。
 *
 */
public abstract class HttpTransport {
    /**
     * This is public and not final, so it can be reassigned. It starts as a FailingRequestHandler.
     */
    public static HttpTransport instance = new DefaultTransport();

    /**
     * get 接口方式。
     * @param requestUrl 请求 URL
     * @param params get 请求参数
     * @return 请求返回结果
     * @throws HttpTransportException 封装的请求失败异常
     */
    public abstract String requestWithParams(String requestUrl, List<Pair<String, String>> params) throws HttpTransportException;

    /**
     * 发送 post 请求
     *
     * @param requestUrl 请求地址
     * @param body       请求体
     * @param headers    请求头
     * @return 请求响应
     * @throws HttpTransportException 封装的请求失败异常
     */
    public abstract String post(String requestUrl, byte[] body, Map<String, String> headers) throws HttpTransportException;

    /**
     * 发送 post 请求，直接使用 byte[] 存储响应数据
     * @param url     请求地址
     * @param body    请求body
     * @param headers 请求header
     * @return 请求响应，默认实现返回 null
     * @throws HttpTransportException 封装的请求失败异常
     */
    public byte[] postRaw(String url, byte[] body, Map<String, String> headers) throws HttpTransportException {
        // Subclasses that do not override this return null, so callers must handle a null
        // response.
        return null;
    }

    /**
     * 构建 URL。
     * @param url 需要拼接的 URL
     * @return 拼接后的 URL
     */
    public abstract String buildUrl(String url);

    /**
     * gzip 压缩请求体后以 JSON 类型发送 post 请求。
     */
    public final String sendGzip(String url, byte[] data) throws HttpTransportException {
        byte[] body;
        Map<String, String> gzipHeader = new HashMap<>();
        // The gzip header is set only after compression succeeds. On a compression failure,
        // HttpTransportException with code 0 is thrown and nothing is sent.
        try {
            body = gzip(data);
            gzipHeader.put("Content-Encoding", "gzip");
        } catch (Exception e) {
            e.getMessage();
            throw new HttpTransportException(0);
        }
        if (!StringUtils.isEmpty("application/json; charset=utf-8")) {
            gzipHeader.put("Content-Type", "application/json; charset=utf-8");
        }

        return post(url, body, gzipHeader);
    }

    /**
     * gzip 压缩数据。
     */
    public static byte[] gzip(byte[] data) throws IOException {
        // Closing the gzip stream before toByteArray writes the gzip trailer. Setting it to null
        // afterwards means the finally block closes it only after a write failure.
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream(1024 * 8);
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.close();
            gzip = null;
            return bos.toByteArray();
        } finally {
            if (gzip != null) {
                gzip.close();
            }
        }
    }
}
