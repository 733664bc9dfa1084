/*
 * Loads the general configuration from the cloud once, as the body of a resumable coroutine, and
 * reports the outcome. It wires a GetExternalGeneralConfigUseCase from factory-supplied objects,
 * suspends in fetch, and on resume records the timing before it inspects the result. An
 * updated-config success marks GENERAL_CONFIG as loaded on the owning DependencyGraph and then
 * calls onGeneralConfigUpdated. Every result is logged afterwards, and the start timestamp is
 * carried across the suspension in L$0.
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

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadCloudConfig$1$generalConfigJob$1", f = "DependencyGraph.kt", l = {1094}, m = "invokeSuspend")
public final class CloudGeneralConfigJob extends SuspendLambda implements Function2 {
    // Start timestamp kept across the suspension in fetch.
    public Object L$0;
    // 0 before the first run and 1 after suspending; any other value makes invokeSuspend throw.
    public int label;
    public final DependencyGraph this$0;

    public CloudGeneralConfigJob(DependencyGraph dependencyGraph, Continuation<? super CloudGeneralConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((CloudGeneralConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CloudGeneralConfigJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // Taken before dependency construction, so the timing includes wiring as well as the
            // fetch.
            l = TimeUtils.timestampMIO(PerfTimingReporter.companion);
            SdkServiceFactory componentFactory2 = AppContainer.INSTANCE.getStore().getComponentFactory();
            RecordStore recordStore = componentFactory2.appComponent.createSessionStore();
            ServiceContainer serviceContainer = componentFactory2.appComponent;
            ConfigApi configApi = serviceContainer.appHolder.createRequestHandler();
            String packageName = serviceContainer.appHolder.createStateStore().getPackageName();
            serviceContainer.appHolder.getClass();
            NetworkCallExecutor networkCallExecutor = new NetworkCallExecutor();
            SharedPreferences preferences = serviceContainer.appHolder.createPreferences();
            // Built from the same four inputs as the code job's fetcher, and passed to the
            // general-config use case in the fetcher position.
            GetExternalCodeConfigUseCase cloudConfigFetcher = new GetExternalCodeConfigUseCase(configApi, packageName, networkCallExecutor, preferences);
            componentFactory2.appComponent.getClass();
            Base64SignatureVerifier signatureVerifier4 = new Base64SignatureVerifier();
            // Only the fallback repository is supplied here, unlike the code job, which also
            // passes the primary one.
            ConfigRepository dataProvider2 = componentFactory2.appComponent.createFallbackDataProvider();
            componentFactory2.appComponent.getClass();
            ConfigParser configParser = new ConfigParser();
            ActivationStatusSource dataProvider3 = componentFactory2.appComponent.createStateStore();
            ItemRepository sigRepo = componentFactory2.appComponent.createSigningVerifier();
            componentFactory2.provider.getClass();
            SigningKeyRegistryHolder configHolder9 = new SigningKeyRegistryHolder();
            CleanupReporter cleanupReporter = componentFactory2.appComponent.createDefaultOptions();
            // Nine dependencies are passed; the parser is ConfigParser rather than the
            // ConfigJsonParser used for code config.
            GetExternalGeneralConfigUseCase getExternalGeneralConfigUseCase = new GetExternalGeneralConfigUseCase(recordStore, cloudConfigFetcher, signatureVerifier4, dataProvider2, configParser, dataProvider3, sigRepo, configHolder9, cleanupReporter);
            // Saved before the call so that a resume with label 1 can restore the timestamp.
            this.L$0 = l;
            this.label = 1;
            obj = getExternalGeneralConfigUseCase.fetch(this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i == 1) {
            // throwOnFailure rethrows an exception delivered by fetch, skipping the timing and
            // logging below.
            l = (Long) this.L$0;
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("");
        }
        Result3 result3 = (Result3) obj;
        PerfTimingReporter.companion.getClass();
        // Unlike the code job, the timing is recorded before any graph notification, so it never
        // includes handleConfigLoaded or onGeneralConfigUpdated.
        PerfTimingReporter.instance.recordTiming(this.this$0.tag + ".GetExternalGeneralConfigUseCase", l, true, this.this$0.tag);
        if ((result3 instanceof ConfigSuccess) && (((ConfigSuccess) result3).event instanceof ConfigUpdatedEvent)) {
            // GENERAL_CONFIG is marked loaded before onGeneralConfigUpdated runs, so that call
            // already sees the loaded state.
            this.this$0.handleConfigLoaded(ConfigKeys.GENERAL_CONFIG, true);
            this.this$0.onGeneralConfigUpdated();
        }
        TaggedLogger logger10 = TaggedLogger.DEFAULT;
        String str = this.this$0.tag + ".loadCloudConfig().GetExternalGeneralConfigUseCase -> Result: " + result3;
        String str2 = this.this$0.tag;
        // The full result is logged at warn level in every outcome.
        LogUtils.logWarn(logger10, str, str2, null, 4, null);
        return Unit.INSTANCE;
    }
}
