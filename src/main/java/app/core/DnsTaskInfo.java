package app.core;

import java.util.List;

/**
 * DNS 任务信息。
 *
 * <p>记录单次 DNS 解析任务的详细信息，包括 DNS 类型、开始/结束时间、
 * 计数信息和 Fallback 步骤序列。
 */
public final class DnsTaskInfo {

    /** DNS 类型 */
    public DnsType dnsType = DnsType.UNSET;

    /** 开始时间，-1 表示未设置 */
    public long startTime = -1;

    /** 结束时间，-1 表示未设置 */
    public long endTime = -1;

    /** 尝试次数阈值 */
    public int maxAttempts;

    /** 当前尝试次数 */
    public int attemptCount;

    /** Fallback 步骤序列 */
    public List<DnsFallbackStep> fallbackSteps;
}
