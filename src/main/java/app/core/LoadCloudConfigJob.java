/*
 * Drives a full cloud configuration refresh in three suspension steps. First, an AsyncOperation2
 * built with ConfigDelayParams carrying the force flag runs, and a ConfigFailure from it ends the
 * refresh. Otherwise the general-config and code-config jobs are launched together in the caller's
 * scope, and the general job is joined first and the code job second. Only after both have
 * finished is the end logged and launchHeartbeat(false) called. Values that outlive a suspension
 * are parked in L$0 and J$0, and label records which suspension point to resume after.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobSupport;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadCloudConfig$1", f = "DependencyGraph.kt", l = {1059, 1151, 1152}, m = "invokeSuspend")
public final class LoadCloudConfigJob extends SuspendLambda implements Function2 {
    // Passed unchanged into ConfigDelayParams, and copied into each instance made by create.
    public final boolean $force;
    // Holds the start timestamp across the first suspension; it is set to null once the timing has
    // been recorded.
    public Object J$0;
    // Holds the coroutine scope until the child jobs are launched, then the code job until it is
    // joined.
    public Object L$0;
    // 0 at start, 1 after the delay use case, 2 after joining the general job, 3 after joining the
    // code job.
    public int label;
    public final DependencyGraph this$0;

    public LoadCloudConfigJob(DependencyGraph dependencyGraph, boolean z, Continuation<? super LoadCloudConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
        this.$force = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadCloudConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DependencyGraph dependencyGraph = this.this$0;
        boolean z = this.$force;
        LoadCloudConfigJob loadCloudConfigJob = new LoadCloudConfigJob(dependencyGraph, z, (Continuation) continuation);
        // The scope received here is kept in L$0 so the body can launch the child jobs into it and
        // have them join as its children.
        loadCloudConfigJob.L$0 = obj;
        return (Continuation<Unit>) (Continuation) loadCloudConfigJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Each label resumes right after the suspension point it was stored for.
        finish: {
            CoroutineJob launch2;
            // break joinSecond jumps to joining the code job, and break finish jumps to the end
            // logging, so each resume skips the steps already done.
            joinSecond: {
                CoroutineScope coroutineScope;
                Long l;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                throw new IllegalStateException("");
                            }
                            ResultKt.throwOnFailure(obj);
                            // Label 3: both joins are complete, so only the final logging and the
                            // heartbeat remain.
                            break finish;
                        }
                        // Label 2: the general job has been joined; the code job is restored so it
                        // can be joined next.
                        launch2 = (CoroutineJob) this.L$0;
                        ResultKt.throwOnFailure(obj);
                        break joinSecond;
                    }
                    // Label 1: the delay use case has returned; the timestamp and scope are
                    // restored to continue.
                    l = (Long) this.J$0;
                    coroutineScope = (CoroutineScope) this.L$0;
                    ResultKt.throwOnFailure(obj);
                } else {
                    ResultKt.throwOnFailure(obj);
                    coroutineScope = (CoroutineScope) this.L$0;
                    TaggedLogger logger105 = TaggedLogger.DEFAULT;
                    LogUtils.logWarn(logger105, this.this$0.tag + ".loadCloudConfig() -> Start", this.this$0.tag, null, 4, null);
                    // Timestamp for the delay use case only; the child jobs record their own
                    // timings.
                    l = TimeUtils.timestampMIO(PerfTimingReporter.companion);
                    SdkServiceFactory componentFactory2 = AppContainer.INSTANCE.getStore().getComponentFactory();
                    ConfigRepository fallbackDataProvider = componentFactory2.appComponent.createFallbackDataProvider();
                    UserRequestContext requestContext = componentFactory2.platform.getRequestContext();
                    KeyChecker keyChecker = componentFactory2.appComponent.createChecksum();
                    // The delay step is built from the fallback repository, the platform request
                    // context and the key checker.
                    AsyncOperation2 fetchDelayCalculator = new AsyncOperation2(fallbackDataProvider, requestContext, keyChecker);
                    ConfigDelayParams configDelayParams = new ConfigDelayParams(this.$force);
                    this.L$0 = coroutineScope;
                    this.J$0 = l;
                    // For example, a suspension here resumes with label 1, which reads J$0 and L$0
                    // back in the branch above.
                    this.label = 1;
                    obj = fetchDelayCalculator.execute(configDelayParams, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
                Result3 result3 = (Result3) obj;
                PerfTimingReporter.companion.getClass();
                // Recorded before the result is inspected, so a failing delay step is timed as
                // well.
                PerfTimingReporter.instance.recordTiming(this.this$0.tag + ".ConfigDelayRetrievalUseCase", l, true, this.this$0.tag);
                // A result that is neither ConfigSuccess nor ConfigFailure is not logged here, and
                // it still goes on to launch both jobs.
                if (result3 instanceof ConfigSuccess) {
                    TaggedLogger logger102 = TaggedLogger.DEFAULT;
                    String str = this.this$0.tag + ".loadCloudConfig().ConfigDelayRetrievalUseCase -> Result: " + ((ConfigSuccess) result3).event;
                    String str2 = this.this$0.tag;
                    LogUtils.logWarn(logger102, str, str2, null, 4, null);
                } else if (result3 instanceof ConfigFailure) {
                    TaggedLogger logger103 = TaggedLogger.DEFAULT;
                    String str3 = this.this$0.tag + ".loadCloudConfig().ConfigDelayRetrievalUseCase -> Result: " + ((ConfigFailure) result3).cause;
                    String str4 = this.this$0.tag;
                    LogUtils.logWarn(logger103, str3, str4, null, 4, null);
                    // Failure ends the refresh: no child job is launched, the end is not logged,
                    // and launchHeartbeat is not called.
                    return Unit.INSTANCE;
                }
                DependencyGraph dependencyGraph = this.this$0;
                // Both jobs are started before either is joined so they run concurrently; joining
                // the first before launching the second would run them one after the other.
                JobSupport launch = CoroutineLauncher.launch(coroutineScope, null, null, new CloudGeneralConfigJob(dependencyGraph, null), 3);
                DependencyGraph dependencyGraph2 = this.this$0;
                launch2 = CoroutineLauncher.launch(coroutineScope, null, null, new CloudCodeConfigJob(dependencyGraph2, null), 3);
                this.L$0 = launch2;
                // The timestamp is no longer needed once the timing has been recorded, so the
                // reference is dropped.
                this.J$0 = null;
                this.label = 2;
                if (launch.join(this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            // Cleared before the last join so the finished job is not referenced while waiting.
            this.L$0 = null;
            this.label = 3;
            if (launch2.join(this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        TaggedLogger logger104 = TaggedLogger.DEFAULT;
        LogUtils.logWarn(logger104, this.this$0.tag + ".loadCloudConfig() -> End", this.this$0.tag, null, 4, null);
        // Reached only after both child jobs have completed, never after an early failure return.
        this.this$0.launchHeartbeat(false);
        return Unit.INSTANCE;
    }
}
