/*
 * Tests whether the first number is more than pageSize below the second. For example, with
 * pageSize 10, the pair 5 and 20 gives true, while 10 and 20 gives false because 10 is not below
 * 10.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThresholdComparator extends Lambda implements Function2 {
    public final FeedPageConfig config;
    public ThresholdComparator(FeedPageConfig feedPageConfig) {
        super(2);
        this.config = feedPageConfig;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return Boolean.valueOf(((Number) first).intValue() < ((Number) second).intValue() - config.pageSize);
    }
}
