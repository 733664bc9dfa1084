/*
 * Groups a host name, the callback that receives its DnsResult, and a deadline; the constructor
 * sets all three final fields once.
 */
package app.core;

/**
 * 封装的 DNS 请求
 */
public final class DnsRequest {

    /** 主机名 */
    public final String host;

    /** 回调 */
    public final DnsResultCallback callback;

    /** 截止时间 */
    public final long deadline;

    public DnsRequest(String host, DnsResultCallback callback, long deadline) {
        this.host = host;
        this.callback = callback;
        this.deadline = deadline;
    }
}
