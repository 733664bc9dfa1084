/*
 * Adapts the blob read's Function1 callback to the preload task. Each answer is passed to
 * onTokenResult, tagged READ_TOKEN_FROM_BLOB and carrying the start time given at construction, so
 * the task knows the source and can measure the elapsed time.
 */
package X;

import com.bytedance.sdk.account.TokenResult;
import com.ss.android.ugc.aweme.account.autosotl.task.AutoSOTLPreloadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer of the preload's blob read, handed to the task with its source and start time.
 */
public final class BlobReadCallback implements Function1<TokenResult, Unit> {
    public final AutoSOTLPreloadTask task;
    public final long startTime;

    public BlobReadCallback(AutoSOTLPreloadTask task, long startTime) {
        this.task = task;
        this.startTime = startTime;
    }

    @Override
    public Unit invoke(TokenResult result) {
        task.onTokenResult(result, ReadSource.READ_TOKEN_FROM_BLOB, startTime);
        return Unit.INSTANCE;
    }
}
