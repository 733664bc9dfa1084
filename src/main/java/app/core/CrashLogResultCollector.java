/*
 * Collects results of the crash-log processing flow and logs each one at warn level under the
 * SDK's tag, with the success value or the failure's error in the message.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CrashLogResultCollector implements EventSink3 {
    public final OrbuSdk sdk;

    public CrashLogResultCollector(OrbuSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any other Result3 kind falls through both branches and returns without a log line; a
        // value that is not a Result3 throws ClassCastException here.
        Result3 result = (Result3) obj;
        if (result instanceof ConfigSuccess) {
            TaggedLogger.logWarn$default(Loggers.DEFAULT,
                    "" + this.sdk.tag + ".activateSchedulers -> CrashLogProcessUseCase Success Result: " +
                            ((ConfigSuccess) result).value,
                    this.sdk.tag, null, 4, null);
        } else if (result instanceof ConfigFailure) {
            TaggedLogger.logWarn$default(Loggers.DEFAULT,
                    "" + this.sdk.tag + ".activateSchedulers -> CrashLogProcessUseCase Error Result: " +
                            ((ConfigFailure) result).error,
                    this.sdk.tag, null, 4, null);
        }
        return Unit.INSTANCE;
    }
}
