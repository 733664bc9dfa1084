/*
 * Deferred timing log: on invoke it measures the time since a System.nanoTime start value and logs
 * it with a label. Nothing is logged when the start time or the label is null.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DurationLogTask extends Lambda implements Function0 {
    public final Long startTime;

    public final String label;

    public final TtpLogger logger;

    public final String tag;

    public DurationLogTask(Long startTime, String label, TtpLogger logger, String tag) {
        super(0);
        this.startTime = startTime;
        this.label = label;
        this.logger = logger;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        Long startTime = this.startTime;
        if (startTime != null) {
            long startNanos = startTime.longValue();
            String label = this.label;
            TtpLogger logger = this.logger;
            String tag = this.tag;
            if (label != null) {
                // Nanoseconds are divided by one million as a double and then cut to a whole
                // number, so 2,500,000 ns elapsed logs "Duration: 2 ms - label".
                logger.formatMessage("Duration: " + ((long) ((System.nanoTime() - startNanos) / 1000000.0d)) + " ms - " + label, tag);
            }
        }
        return Unit.INSTANCE;
    }
}
