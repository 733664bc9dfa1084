package app.core;

import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shares one executor, used by BatchSubmitter.submit, plus volatile submitter, enabled flag (true
 * at start) and flush callback fields whose writes are visible across threads.
 */
public final class SubmitterHolder {
    public static final ExecutorService executor = ViewUtils.newSingleFixedExecutor();

    public static volatile BatchSubmitter batchSubmitter;

    public static volatile boolean enabled = true;
    public static volatile Function0<Unit> flushCallback;
}
