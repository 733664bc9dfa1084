/*
 * Runs SDK startup from a supplied config provider. It invokes the provider, may report an
 * init-start metric, publishes the config's env, sets both bridge registers and initializes the
 * hybrid layer. It then hands the hook, monitor and governance sub-configs to their services. Any
 * throwable from these steps becomes a ResultFailure, and the finish metric is then reported with
 * sdk_init_result 1 on success or 0 on failure. On failure the error is also reported and rethrown
 * unchecked through sneakyThrow.
 */
package com.bytedance.pumbaa.hybrid.entry;

import X.ActionRef;
import X.ResultFailure;
import X.GovFlags;
import X.HybridContextHolder;
import X.GovEvent;
import kotlin.collections.MapsKt;
import X.PerfMonitor;
import X.PerfSampleDefaults;
import X.BridgeRegistry;
import X.HybridInitializer;
import X.InitConfig;
import X.ResultUtils;

import android.os.SystemClock;

import com.bytedance.pumbaa.hybrid.api.IHybridHookService;
import com.bytedance.pumbaa.hybrid.governance.api.HybridGovernanceServiceDefaultImpl;
import com.bytedance.pumbaa.hybrid.governance.api.IHybridGovernanceService;
import com.bytedance.pumbaa.hybrid.impl.HybridHookServiceImpl;
import com.bytedance.pumbaa.hybrid.monitor.api.HybridMonitorPureServiceDefaultImpl;
import com.bytedance.pumbaa.hybrid.monitor.api.IHybridMonitorPureService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class HybridEntryServiceImpl implements IHybridEntryService {
    /**
     * Holds the provider from the latest init2 call. A null provider, or a null config from it,
     * ends init quietly with no start or finish metric.
     */
    public Function0<InitConfig> initTaskProvider;

    @Override
    public void init2(ActionRef initConfigTask) {
        try {
            initTaskProvider = initConfigTask;
            long startTime = SystemClock.elapsedRealtime();
            Object result;
            try {
                Function0<InitConfig> task = initTaskProvider;
                if (task == null) return;
                InitConfig config = task.invoke();
                if (config == null) return;
                // The start metric is sent only when the page recorded a start time. Its delay is
                // startTime minus that time, clamped at 0: a start of 1500 and a page time of 1200
                // give 300, while a page time of 1600 gives 0.
                if (config.env.pageInitTaskStartTime != 0) {
                    PnsHybridPerformanceSampleModel defaultModel = PerfSampleDefaults.defaultModel;
                    PnsHybridPerformanceSampleModel sampleModel = HybridContextHolder.getGateway()
                            .getSettingValue("pns_hybrid_performance_sample",
                                    PnsHybridPerformanceSampleModel.class,
                                    defaultModel);
                    // Falls back to the built-in default model when the gateway returns null, so
                    // the sample-rate map comes from one of the two models.
                    PerfMonitor.sampleRate = (sampleModel != null ? sampleModel : defaultModel).sampleRate;
                    PerfMonitor.report("pbh_init_start",
                            null,
                            new JSONObject().put("delay_ms",
                                    Math.max(startTime - config.env.pageInitTaskStartTime, 0L)));
                }
                HybridContextHolder.env = config.env;
                BridgeRegistry.getInstance().setBridgeRegister(config.bridgeConfig.bridgeRegister);
                BridgeRegistry.getInstance().setAsyncBridgeRegister(config.bridgeConfig.asyncBridgeRegister);
                HybridInitializer.getInstance().init();
                IHybridHookService hookService = HybridHookServiceImpl.getInstance();
                if (hookService != null) {
                    hookService.addBridgeHook(config.hookConfig);
                }
                IHybridMonitorPureService hybridMonitorService = HybridMonitorPureServiceDefaultImpl.getInstance();
                if (hybridMonitorService != null) {
                    hybridMonitorService.applyConfig(config.monitorConfig);
                }
                IHybridGovernanceService hybridGovernanceService = HybridGovernanceServiceDefaultImpl.getInstance();
                if (hybridGovernanceService != null) {
                    hybridGovernanceService.applyConfig(config.governanceConfig);
                }
                // The event config is stored globally before the check, so GovFlags.config
                // reflects this init even when the flag is off. When it is on, a fresh GovEvent
                // goes through the governance service to the service whose type matches the
                // event's target.
                if ((GovFlags.config = config.govEventConfig).enabled) {
                    GovEvent event = new GovEvent();
                    HybridGovernanceServiceDefaultImpl.getInstance().dispatch(event);
                }
                result = Unit.INSTANCE;
            } catch (Throwable e) {
                result = new ResultFailure(e);
            }
            // Duration runs from startTime, which was read before the provider ran, so it includes
            // config creation, and it is clamped at 0.
            if (!(result instanceof ResultFailure)) {
                PerfMonitor.report("pbh_init_finish",
                        new JSONObject().put("sdk_init_result", 1),
                        new JSONObject().put("duration", Math.max(SystemClock.elapsedRealtime() - startTime, 0L)));
            }
            Throwable e = ResultUtils.exceptionOrNull(result);
            if (e != null) {
                PerfMonitor.report("pbh_init_finish",
                        new JSONObject().put("sdk_init_result", 0),
                        new JSONObject().put("duration", Math.max(SystemClock.elapsedRealtime() - startTime, 0L)));
                HybridContextHolder.reportError(e, "pbh_init_error",
                        MapsKt.mapOf(new Pair<>("message", "pbh_init_error")));
                // Thrown here as a plain Throwable and caught by the outer catch, which rethrows
                // it without a throws clause. That outer try also absorbs the checked
                // JSONException that JSONObject.put can raise.
                throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the
        // compiler sees the call as ending the method.
        throw (T) thrown;
    }
}
