package app.core;

import java.util.Map;

/**
 * 请求签名接口，提供网络请求签名功能。
 */
public interface RequestSigner {
    /**
     * 为HTTP请求生成签名。
     *
     * @param host API主机地址
     * @param headers 请求头参数
     * @param payload 请求载荷数据
     * @return 生成的签名字符串
     */
    String signRequest(String host,
                       Map headers,
                       byte[] payload);
}
