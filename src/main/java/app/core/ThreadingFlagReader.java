/*
 * Reads PlayerFeatureFlags.threadingFlag and returns it as a Boolean, which ThreadedPlayer uses as
 * the first input to shouldPostToHandler.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThreadingFlagReader extends Lambda implements Function0 {
    public ThreadingFlagReader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ((Boolean) PlayerFeatureFlags.threadingFlag.getValue()).booleanValue();
    }
}
