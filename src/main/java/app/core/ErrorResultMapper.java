/*
 * Turns a throwable into an ErrorResult with code -1. It first rewrites the event as WARN, with
 * type -1 and the message "inner error:" plus the throwable's localized message.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class ErrorResultMapper implements Function2<Throwable, AppEvent, ErrorResult> {
    @Override
    public final ErrorResult invoke(Throwable throwable, AppEvent event) {
        event.level = EventLevel.WARN;
        event.eventType = -1;
        event.message =  "inner error:" + throwable.getLocalizedMessage();
        event.throwable = throwable;
        String msg = event.message != null ? event.message : throwable.getLocalizedMessage();
        return new ErrorResult(-1, msg != null ? msg : "", 4);
    }
}
