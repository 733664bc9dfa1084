/*
 * Launches fire-and-forget coroutines on a process-wide scope and keeps every returned job in one
 * shared concurrent deque. Callers may set defaultContext and defaultScope beforehand, and every
 * later launch picks them up. Each launch wraps the block in GlobalLaunchBlock, prunes the jobs
 * matched by JobCancelledPredicate, records the new job and logs the pool size.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.ConcurrentLinkedDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class GlobalCoroutineLauncher {

    public static CoroutineScope defaultContext;

    public static UndispatchedMarker defaultScope;

    public static final GlobalCoroutineLauncher INSTANCE = new GlobalCoroutineLauncher();

    public static final String TAG = ClassRefs.forClass(GlobalCoroutineLauncher.class).getName();

    /**
     * Shared by all callers on any thread. Within this class, pruning happens only inside
     * launchGlobal, so a job matched by JobCancelledPredicate stays listed until the next launch.
     */
    public static final ConcurrentLinkedDeque<CoroutineJob> pendingJobs = new ConcurrentLinkedDeque<>();

    /**
     * defaultContext and defaultScope are read on every call. When unset, the default scope and
     * the IO dispatcher are used instead.
     */
    public final CoroutineJob launchGlobal(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        CoroutineScope scope = defaultContext;
        if (scope == null) {
            scope = DefaultCoroutineScope.INSTANCE;
        }

        ContextElement dispatcher = defaultScope;
        if (dispatcher == null) {
            dispatcher = (ContextElement) SdkDispatchers.ioDispatcher.getValue();
        }

        ContextElement context = dispatcher;
        // The job returned here is the one added to the pool and the one handed back to the
        // caller.
        LazyBase job = CoroutineLauncher.launch(scope, context, null, new GlobalLaunchBlock(block, null), 2);
        ConcurrentLinkedDeque jobs = pendingJobs;
        // The pool is filtered with JobCancelledPredicate before the new job is added, so the
        // logged size includes the new job.
        MutableCollectionUtils.filterInPlace(jobs, JobCancelledPredicate.INSTANCE, true);
        jobs.add(job);
        // Config 4 sets bit 2, so logWarn passes a null throwable but keeps the tag.
        LogUtils.logWarn(TaggedLogger.DEFAULT, "Invoke launchGlobalCoroutineIO, current job pool: " + jobs.size(), TAG, null, 4, null);
        return job;
    }
}
