package app.core;

/**
 * DNS 任务条目，封装单个主机的 DNS 查询任务信息。
 */
public final class DnsTaskEntry {

    /** 主机名 */
    public final String host;

    /** 实验上报器 */
    public final ExperimentReporter reporter;

    /**
     * 构造一个 DNS 任务条目。
     *
     * @param host 主机名
     * @param type DNS 解析类型（未保存）
     * @param reporter 实验上报器
     */
    public DnsTaskEntry(String host, DnsType type, ExperimentReporter reporter) {
        // The type argument is accepted but not kept; only host and reporter are stored.
        this.host = host;
        this.reporter = reporter;
    }
}
