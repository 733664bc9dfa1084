package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugLogTask extends ArityFunction2 implements Function0 {
    public final String message;

    public final TtpLogger logger;

    public final String tag;

    public final Throwable throwable;

    public DebugLogTask(String message, TtpLogger logger, String tag, Throwable th) {
        super(0);
        this.message = message;
        this.logger = logger;
        this.tag = tag;
        this.throwable = th;
    }

    @Override
    public Object invoke() {
        String str = this.message;
        // A null message logs nothing. The throwable is stored but not passed to formatMessage
        // here.
        if (str != null) {
            this.logger.formatMessage(str, this.tag);
        }
        return Unit.INSTANCE;
    }
}
