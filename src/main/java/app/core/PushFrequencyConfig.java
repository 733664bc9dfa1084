/*
 * Immutable pair of a push interval in milliseconds and a maximum count, which defaults to five
 * minutes and 10. Equality, hashing and toString all go through getValues, so two configs match
 * only when both the interval and the count match.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 推送频率配置，用于定义推送操作的时间间隔和最大次数限制。
 */
public final class PushFrequencyConfig {

    /**
     * 推送操作之间的时间间隔（毫秒）。
     */
    public final long intervalMillis;

    /**
     * 在间隔时间内允许的最大推送次数。
     */
    public final int maxCount;

    /**
     * 默认构造函数，设置默认时间间隔和最大次数。
     */
    public PushFrequencyConfig() {
        // TimeUnit converts 5 minutes to 300000 ms.
        this(TimeUnit.MINUTES.toMillis(5), 10);
    }

    /**
     * 使用指定参数构造推送频率配置对象。
     *
     * @param intervalMillis 推送时间间隔（毫秒）
     * @param maxCount 最大允许推送次数
     */
    public PushFrequencyConfig(long intervalMillis, int maxCount) {
        this.intervalMillis = intervalMillis;
        this.maxCount = maxCount;
    }

    public Object[] getValues() {
        return new Object[]{intervalMillis, maxCount};
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof PushFrequencyConfig
                && ArrayFormatUtils.arrayEquals(((PushFrequencyConfig) other).getValues(), getValues());
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same boxed array that equals compares, for example [300000,
        // 10], so equal configs hash alike.
        return Objects.hash(getValues());
    }

    @Override
    public String toString() {
        return ArrayFormatUtils.format2("PushFrequencyConfig:%s,%s", getValues());
    }
}
