/*
 * Loads the code configuration from local sources and always marks it as loaded afterwards. The
 * first run builds an EventSubmitUseCase from a BuiltInConfigProvider, a new KeyRegistry, a
 * signature verifier, the primary repository and other factory objects, then suspends in its
 * fetch. On resume the result's event or failure cause is logged, and
 * handleConfigLoaded(CODE_CONFIG, true) runs whatever the outcome. Two timings are recorded: one
 * for the use case and one for the loaded notification alone.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadLocalConfig$1$orbuConfig$1", f = "DependencyGraph.kt", l = {567}, m = "invokeSuspend")
public final class LocalCodeConfigJob extends SuspendLambda implements Function2 {
    // Start timestamp of the use case, kept here while fetch is suspended.
    public Object L$0;
    // 0 before the first run, 1 after suspending in fetch; other values are rejected.
    public int label;
    public final DependencyGraph this$0;

    public LocalCodeConfigJob(DependencyGraph dependencyGraph, Continuation<? super LocalCodeConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LocalCodeConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocalCodeConfigJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // Taken before wiring, so the use-case timing includes building its dependencies.
            l = TimeUtils.timestampMIO(PerfTimingReporter.companion);
            SdkServiceFactory componentFactory2 = AppContainer.INSTANCE.getStore().getComponentFactory();
            // The request context comes from appHolder and is the only input to
            // BuiltInConfigProvider.
            UserRequestContext requestProvider = componentFactory2.appComponent.appHolder.getRequestContext();
            BuiltInConfigProvider builtInConfigProvider = new BuiltInConfigProvider(requestProvider);
            RecordStore recordStore = componentFactory2.appComponent.createSessionStore();
            componentFactory2.appComponent.getClass();
            // A new KeyRegistry is created for each run rather than taken from the factory.
            KeyRegistry keyRegistry = new KeyRegistry();
            componentFactory2.appComponent.getClass();
            Base64SignatureVerifier signatureVerifier4 = new Base64SignatureVerifier();
            ConfigRepository dataProvider2 = componentFactory2.appComponent.createDataProvider();
            componentFactory2.appComponent.getClass();
            ConfigJsonParser configJsonParser = new ConfigJsonParser();
            componentFactory2.provider.getClass();
            SigningKeyRegistryHolder configHolder9 = new SigningKeyRegistryHolder();
            ItemRepository sigRepo = componentFactory2.appComponent.createSigningVerifier();
            CleanupReporter cleanupReporter = componentFactory2.appComponent.createDefaultOptions();
            // Nine dependencies and no network fetcher: the configuration comes from the built-in
            // provider.
            EventSubmitUseCase eventSubmitUseCase = new EventSubmitUseCase(builtInConfigProvider, recordStore, keyRegistry, signatureVerifier4, dataProvider2, configJsonParser, configHolder9, sigRepo, cleanupReporter);
            // Saved before the call so a resume with label 1 can restore the timestamp.
            this.L$0 = l;
            this.label = 1;
            obj = eventSubmitUseCase.fetch(this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i == 1) {
            l = (Long) this.L$0;
            // throwOnFailure rethrows an exception from fetch, which skips the logging and the
            // loaded notification below.
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("");
        }
        Result3 result3 = (Result3) obj;
        PerfTimingReporter.companion.getClass();
        PerfTimingReporter.instance.recordTiming(this.this$0.tag + ".loadLocalConfig().SetLocalOrbucodeConfigUseCase", l, true, this.this$0.tag);
        // Only the event of a success, or the cause of a failure, is logged; a result of any other
        // type is not logged at all.
        if (result3 instanceof ConfigSuccess) {
            TaggedLogger logger10 = TaggedLogger.DEFAULT;
            String str = this.this$0.tag + ".loadLocalConfig().SetLocalOrbucodeConfigUseCase -> Result: " + ((ConfigSuccess) result3).event;
            String str2 = this.this$0.tag;
            LogUtils.logWarn(logger10, str, str2, null, 4, null);
        } else if (result3 instanceof ConfigFailure) {
            TaggedLogger logger102 = TaggedLogger.DEFAULT;
            String str3 = this.this$0.tag + ".loadLocalConfig().SetLocalOrbucodeConfigUseCase -> Result: " + ((ConfigFailure) result3).cause;
            String str4 = this.this$0.tag;
            LogUtils.logWarn(logger102, str3, str4, null, 4, null);
        }
        // A second timestamp, so that the following timing entry measures only the loaded
        // notification, separate from the use case.
        Long timestampMIO = TimeUtils.timestampMIO(PerfTimingReporter.companion);
        // Unlike the cloud job, this runs for every result that reaches this point, including
        // ConfigFailure.
        this.this$0.handleConfigLoaded(ErrorCategory.CODE_CONFIG, true);
        PerfTimingReporter.instance.recordTiming(ConcatHelper.concat(new StringBuilder(), this.this$0.tag, ".loadLocalConfig().onConfigLoaded(orbuConfig)"), timestampMIO, true, this.this$0.tag);
        return Unit.INSTANCE;
    }
}
