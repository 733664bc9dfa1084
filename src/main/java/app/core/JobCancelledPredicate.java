/*
 * Predicate that returns true when the given coroutine Job is null, completed or cancelled. False
 * means a job exists and is neither completed nor cancelled.
 */
package app.core;

import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JobCancelledPredicate extends Lambda implements Function1 {
    public static final JobCancelledPredicate instance = new JobCancelledPredicate();

    public JobCancelledPredicate() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Job coroutineJob = (Job) value;
        return Boolean.valueOf(coroutineJob == null || coroutineJob.isCompleted() || coroutineJob.isCancelled());
    }
}
