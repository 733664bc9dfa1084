/*
 * Loads the general configuration from local sources and always marks it as loaded afterwards. The
 * first run takes a ready-made AsyncOperation3 from the component factory and suspends in execute;
 * on resume it records the timing, logs the result's event or cause, then calls
 * handleConfigLoaded(GENERAL_CONFIG, true) and records a separate timing for that call. The start
 * timestamp crosses the suspension in L$0.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadLocalConfig$1$generalConfig$1", f = "DependencyGraph.kt", l = {525}, m = "invokeSuspend")
public final class LocalGeneralConfigJob extends SuspendLambda implements Function2 {
    // Start timestamp held while execute is suspended.
    public Object L$0;
    // 0 before the first run and 1 after suspending; anything else makes invokeSuspend throw.
    public int label;
    public final DependencyGraph this$0;

    public LocalGeneralConfigJob(DependencyGraph dependencyGraph, Continuation<? super LocalGeneralConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LocalGeneralConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocalGeneralConfigJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Long l;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            l = TimeUtils.timestampMIO(PerfTimingReporter.companion);
            SdkServiceFactory componentFactory2 = AppContainer.INSTANCE.getStore().getComponentFactory();
            // Unlike the code job, the use case is supplied already wired by the factory, so this
            // timing mostly covers execute.
            AsyncOperation3 setLocalGeneralConfigUseCase = componentFactory2.createLocalGeneralConfigUseCase();
            this.L$0 = l;
            this.label = 1;
            obj = setLocalGeneralConfigUseCase.execute(this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (i == 1) {
            l = (Long) this.L$0;
            // An exception delivered by execute is rethrown here, so the loaded notification is
            // skipped in that case.
            ResultKt.throwOnFailure(obj);
        } else {
            throw new IllegalStateException("");
        }
        Result3 result3 = (Result3) obj;
        PerfTimingReporter.companion.getClass();
        PerfTimingReporter.instance.recordTiming(this.this$0.tag + ".loadLocalConfig().SetLocalGeneralConfigUseCase", l, true, this.this$0.tag);
        // A result that is neither ConfigSuccess nor ConfigFailure passes through without being
        // logged.
        if (result3 instanceof ConfigSuccess) {
            TaggedLogger logger10 = TaggedLogger.DEFAULT;
            String str = this.this$0.tag + ".loadLocalConfig().SetLocalGeneralConfigUseCase -> Result: " + ((ConfigSuccess) result3).event;
            String str2 = this.this$0.tag;
            LogUtils.logWarn(logger10, str, str2, null, 4, null);
        } else if (result3 instanceof ConfigFailure) {
            TaggedLogger logger102 = TaggedLogger.DEFAULT;
            String str3 = this.this$0.tag + ".loadLocalConfig().SetLocalGeneralConfigUseCase -> Result: " + ((ConfigFailure) result3).cause;
            String str4 = this.this$0.tag;
            LogUtils.logWarn(logger102, str3, str4, null, 4, null);
        }
        // Separate timestamp so the second timing entry covers only the loaded notification.
        Long timestampMIO = TimeUtils.timestampMIO(PerfTimingReporter.companion);
        // Runs whatever the result, including a ConfigFailure.
        this.this$0.handleConfigLoaded(ConfigKeys.GENERAL_CONFIG, true);
        PerfTimingReporter.instance.recordTiming(ConcatHelper.concat(new StringBuilder(), this.this$0.tag, ".loadLocalConfig().onConfigLoaded(genConfig)"), timestampMIO, true, this.this$0.tag);
        return Unit.INSTANCE;
    }
}
