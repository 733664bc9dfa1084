/*
 * Builds an EventProcessor from the factory's dependencies, fetches its crash-log flow, and
 * collects that flow into the dependency graph. The lambda has three states. Label 0 wires the
 * processor and suspends on fetch. Label 1 resumes with the flow and starts collecting with an
 * EventHandlerResultCollector bound to the graph. Label 2 resumes once collection ends and returns
 * Unit. Collection takes up the lambda until the flow finishes.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import java.security.SecureRandom;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds the event processor and collects its crash log flow into the dependency graph.
 */
@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$activateSchedulers$1", f = "DependencyGraph.kt", l = {952, 1279}, m = "invokeSuspend")
public final class SchedulersActivationCoroutine extends SuspendLambda implements Function2 {
    // 0 before fetch, 1 after fetch suspended, 2 after collect suspended.
    public int label;
    public final OrbuSdk path;

    public SchedulersActivationCoroutine(OrbuSdk graph, Continuation<? super SchedulersActivationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = graph;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SchedulersActivationCoroutine(this.path, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A fresh instance runs each call, so label always starts at 0; p1 is ignored.
        return new SchedulersActivationCoroutine(this.path, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                UseCaseFactory factory = ConfigHolder7.INSTANCE.getStore().getFactory();
                EventRepository eventRepository = factory.dependencies.provideEventRepository();
                EventStore eventStore = factory.dependencies.provideEventStore();
                // The SecureRandom from the platform module is the only source the IdGenerator
                // gets.
                SecureRandom random = factory.dependencies.platform.provideSecureRandom();
                IdGenerator idGenerator = new IdGenerator(random);
                ExecutionContext executionContext = factory.dependencies.provideExecutionContext();
                PlatformModule platform = factory.dependencies.platform;
                Context context = platform.provideContext();
                DatabaseContext appContext = new DatabaseContext(context);
                // The crash log database is opened through a new DatabaseContext wrapping the platform
                // context.
                CrashLogDao crashLogDao = DatabaseHolder.INSTANCE.getDatabase(appContext.context).crashLogDao();
                CrashLogLocalSource localSource = new CrashLogLocalSource(crashLogDao);
                JsonConverter jsonConverter = new JsonConverter();
                CrashLogConverter crashLogConverter = new CrashLogConverter(jsonConverter);
                DependencyModule dependencies = factory.dependencies;
                Context context1 = dependencies.platform.provideContext();
                DeviceInfoMapper deviceInfoMapper = new DeviceInfoMapper();
                TimeProvider timeProvider = new TimeProvider();
                SystemInfoProvider systemInfo = dependencies.platform.provideSystemInfo();
                DefaultCrashLogPolicy policy = DefaultCrashLogPolicy.INSTANCE;
                // The collector is given null for two of its arguments and uses the shared
                // DefaultCrashLogPolicy.
                CrashLogCollector collector = new CrashLogCollector(context1, deviceInfoMapper, timeProvider, systemInfo, null, null, policy);
                DependencyModule dependencies2 = factory.dependencies;
                Context context2 = dependencies2.platform.provideContext();
                TimeProvider timeProvider2 = new TimeProvider();
                SampleApi sampleApi = dependencies2.platform.provideSampleApi();
                DeviceInfoMapper deviceInfoMapper2 = new DeviceInfoMapper();
                // The uploader gets its own TimeProvider and DeviceInfoMapper instances, separate
                // from the collector's.
                CrashLogUploader uploader = new CrashLogUploader(timeProvider2, sampleApi, context2, deviceInfoMapper2);
                EventProcessor eventSender = new EventProcessor(eventRepository, eventStore, idGenerator, executionContext, localSource, crashLogConverter, collector, uploader);
                // Set before fetch, so a suspended fetch resumes into case 1 and goes on to
                // collect.
                this.label = 1;
                $result = eventSender.fetch(this);
                if ($result == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            case 2:
                ResultKt.throwOnFailure($result);
                // Collection has finished, so there is nothing left to run.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("");
        }
        // Reached either directly after fetch or on resumption in case 1; both carry the flow in
        // $result.
        CrashLogsFlow crashLogsFlow = (CrashLogsFlow) $result;
        OrbuSdk graph = this.path;
        EventHandlerResultCollector resultCollector = new EventHandlerResultCollector(graph);
        // Moves to state 2 before collecting, so a suspended collect resumes straight to the
        // return.
        this.label = 2;
        if (crashLogsFlow.collect(resultCollector, this) == $result2) {
            return $result2;
        }
        return Unit.INSTANCE;
    }
}
