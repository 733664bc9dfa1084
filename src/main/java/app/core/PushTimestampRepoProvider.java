/*
 * Opens the Keva repository named push_timestamp_repo with mode 0 and returns it; each invocation
 * calls getRepo again.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushTimestampRepoProvider extends Lambda implements Function0 {
    public PushTimestampRepoProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("push_timestamp_repo", 0);
    }
}
