package app.core;

/**
 * DNS 解析结果回调接口。
 *
 * <p>用于接收异步 DNS 解析完成后的结果。
 *
 * @see DnsResult
 */
public interface DnsResultCallback {

    /**
     * DNS 解析完成回调。
     *
     * @param result DNS 解析结果，包含 IP 列表、来源等信息
     */
    void onResult(DnsResult result);
}
