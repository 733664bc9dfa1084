/*
 * Loads the code configuration from the cloud once, as the body of a resumable coroutine, and then
 * reports the result. On the first run it assembles a GetExternalCodeConfigUseCase from objects
 * supplied by the shared AppContainer component factory and suspends inside its fetch. When the
 * coroutine resumes it reads the Result3, and only a ConfigSuccess carrying a ConfigUpdatedEvent
 * makes the owning DependencyGraph mark CODE_CONFIG as loaded. Whatever the result, the timing and
 * the result are then recorded under the graph's tag, using a start timestamp kept in L$0 across
 * the suspension.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadCloudConfig$1$orbuConfigJob$1", f = "DependencyGraph.kt", l = {1127}, m = "invokeSuspend")
public final class CloudCodeConfigJob extends SuspendLambda implements Function2 {
    // Holds the start timestamp while the coroutine is suspended in fetch; it is the only local
    // value that must survive resumption.
    public Object L$0;
    // State of the machine: 0 before the first run, 1 after suspending in fetch. Any other value
    // is rejected in invokeSuspend.
    public int label;
    // Owning graph; its tag names every timing and log entry, and it receives handleConfigLoaded.
    public final DependencyGraph this$0;

    public CloudCodeConfigJob(DependencyGraph dependencyGraph, Continuation<? super CloudCodeConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    // Builds a fresh instance bound to the given continuation and starts it with Unit, so each
    // invocation runs its own state machine instead of reusing this instance's label.
    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((CloudCodeConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // The scope argument is ignored because this body never reads it.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CloudCodeConfigJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // Taken before any dependency is built, so the recorded duration covers building the
            // use case as well as the fetch.
            l = TimeUtils.timestampMIO(PerfTimingReporter.companion);
            SdkServiceFactory componentFactory2 = AppContainer.INSTANCE.getStore().getComponentFactory();
            RecordStore recordStore = componentFactory2.appComponent.createSessionStore();
            ServiceContainer serviceContainer = componentFactory2.appComponent;
            ConfigApi configApi = serviceContainer.appHolder.createRequestHandler();
            String packageName = serviceContainer.appHolder.createStateStore().getPackageName();
            // The result of getClass() is unused; the call only throws NullPointerException at
            // this point if appHolder is null.
            serviceContainer.appHolder.getClass();
            NetworkCallExecutor networkCallExecutor = new NetworkCallExecutor();
            SharedPreferences preferences = serviceContainer.appHolder.createPreferences();
            // The fetcher combines the request handler, the app's package name, a new
            // NetworkCallExecutor and the shared preferences.
            CloudCodeConfigFetcher cloudConfigFetcher3 = new CloudCodeConfigFetcher(configApi, packageName, networkCallExecutor, preferences);
            componentFactory2.appComponent.getClass();
            Base64SignatureVerifier signatureVerifier4 = new Base64SignatureVerifier();
            ConfigRepository dataProvider2 = componentFactory2.appComponent.createDataProvider();
            ConfigRepository dataProvider22 = componentFactory2.appComponent.createFallbackDataProvider();
            componentFactory2.appComponent.getClass();
            ConfigJsonParser configJsonParser = new ConfigJsonParser();
            ActivationStatusSource dataProvider3 = componentFactory2.appComponent.createStateStore();
            ItemRepository sigRepo = componentFactory2.appComponent.createSigningVerifier();
            componentFactory2.provider.getClass();
            SigningKeyRegistryHolder configHolder9 = new SigningKeyRegistryHolder();
            CleanupReporter cleanupReporter = componentFactory2.appComponent.createDefaultOptions();
            // Ten dependencies are passed here, including both the primary repository
            // (createDataProvider) and the fallback one.
            GetExternalCodeConfigUseCase getExternalCodeConfigUseCase = new GetExternalCodeConfigUseCase(recordStore, cloudConfigFetcher3, signatureVerifier4, dataProvider2, dataProvider22, configJsonParser, dataProvider3, sigRepo, configHolder9, cleanupReporter);
            // The timestamp is stored and the label advanced before fetch is called, because if
            // fetch suspends, the next entry arrives with label 1 and must read the timestamp back
            // from L$0.
            this.L$0 = l;
            this.label = 1;
            obj = getExternalCodeConfigUseCase.fetch(this);
            // COROUTINE_SUSPENDED means fetch will resume this object later; returning it frees
            // the current thread.
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i == 1) {
            // Resumed path: the timestamp is restored, and throwOnFailure rethrows if fetch
            // completed with an exception, so the code below never sees a failed Result.
            l = (Long) this.L$0;
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("");
        }
        Result3 result3 = (Result3) obj;
        // A success with any other event, and any failure, skips the graph notification and is
        // only timed and logged below.
        if ((result3 instanceof ConfigSuccess) && (((ConfigSuccess) result3).event instanceof ConfigUpdatedEvent)) {
            this.this$0.handleConfigLoaded(ErrorCategory.CODE_CONFIG, true);
        }
        PerfTimingReporter.companion.getClass();
        // Recorded for every result, against the timestamp taken before the use case was built.
        PerfTimingReporter.instance.recordTiming(this.this$0.tag + ".GetExternalOrbucodeConfigUseCase", l, true, this.this$0.tag);
        TaggedLogger logger10 = TaggedLogger.DEFAULT;
        String str = this.this$0.tag + ".loadCloudConfig().GetExternalOrbucodeConfigUseCase -> Result: " + result3;
        String str2 = this.this$0.tag;
        // The whole result is logged at warn level through its string form, whether it succeeded
        // or failed.
        LogUtils.logWarn(logger10, str, str2, null, 4, null);
        return Unit.INSTANCE;
    }
}
