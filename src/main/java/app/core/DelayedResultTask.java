/*
 * Defers turning a Chain of ConfigItem3 and a millisecond value into a request record. Each invoke
 * calls ChainRequestMapper.toRequestRecord again with the same stored source and delay.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DelayedResultTask extends Lambda implements Function0 {
    public final Chain<ConfigItem3> source;

    public final long delayMillis;

    public DelayedResultTask(Chain<ConfigItem3> source, long delayMillis) {
        super(0);
        this.source = source;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object invoke() {
        return ChainRequestMapper.toRequestRecord(this.source, this.delayMillis);
    }
}
