/*
 * Captures a warning message, tag and throwable for a deferred logging call. When invoked it
 * forwards message and tag to the logger's formatMessage unless the message is null, and returns
 * Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WarnLogTask extends Lambda implements Function0 {
    public final String message;

    public final TtpLogger logger;

    public final String tag;

    public final Throwable throwable;

    public WarnLogTask(String message, TtpLogger logger, String tag, Throwable throwable) {
        super(0);
        this.message = message;
        this.logger = logger;
        this.tag = tag;
        this.throwable = throwable;
    }

    @Override
    public Object invoke() {
        String message = this.message;
        if (message != null) {
            this.logger.formatMessage(message, this.tag);
        }
        return Unit.INSTANCE;
    }
}
