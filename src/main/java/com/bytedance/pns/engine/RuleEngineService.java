/*
 * Wraps a native rule engine library behind static entry points. activate loads the library, reads
 * a ConfigProvider and passes the strategy, constant pool, allow and block lists and tuning values
 * to the native side. validate then runs a trigger's strategies, and the name-list and
 * bloom-filter calls query native tables. Each public entry point checks the shared loaded flag
 * before reaching native code, returning null, false, 0 or -1, or doing nothing, until the library
 * has loaded. Activation and validation statistics are sampled by reportSampleRate and posted on a
 * shared handler to whichever Reporter is registered at run time.
 */
package com.bytedance.pns.engine;

import X.CaughtFailure;
import X.ContextValue;
import X.DelegatingConfigProvider;
import X.HandlerHolder;
import X.LeafLibraryLoader;
import X.ResultUtil;
import X.Sampler;
import X.TriggerInfo;

import android.content.Context;
import android.os.Handler;

import com.bytedance.pns.engine.internal.Logging;
import com.bytedance.pns.engine.internal.OfflineHelper;

import ik.MainThreadHandler;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class RuleEngineService {
    /**
     * Read inside the posted runnable rather than when the report is queued, so a reporter
     * registered after a report was posted still receives it.
     */
    public static Reporter reporter;
    /**
     * Stored by activate before the strategy check, so later calls see it even when activation
     * then returns null for an empty strategy.
     */
    public static ConfigProvider config;

    /**
     * Holds the last list passed to loadConstPoolExtra while the library is loaded.
     */
    public static List<String> extraConfigs;

    /**
     * Stays false until activate reaches the ability flags, and while false validate returns null.
     */
    public static boolean enableValidate;

    /**
     * Stays false until activate reaches the ability flags, and while false isInNameList returns
     * null.
     */
    public static boolean enableNameList;

    public static final RuleEngineService INSTANCE = new RuleEngineService();

    /**
     * Set only by a successful loadSo; destroy does not clear it, so the guarded calls keep
     * reaching native code afterwards.
     */
    public static volatile AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Returns null on every early exit: null config, activation switched off, library not loaded,
     * already activated or empty strategy; otherwise returns whatever the native side builds.
     */
    public static final InitStatistics activate(ConfigProvider config) {
        long startTs = System.nanoTime();
        if (config == null) {
            return null;
        }
        // Logging is switched before the enableActivate gate, so the log setting takes effect even
        // when activation is turned off.
        boolean enableLog = config.enableLog();
        Logging.enable = enableLog;
        if (!config.enableActivate()) {
            return null;
        }
        // lazily create the handler used to post reports
        if (HandlerHolder.handler == null) {
            HandlerHolder.handler = new MainThreadHandler(HandlerHolder.handlerThread.getLooper());
        }
        // The load is attempted on each activate call; if it throws, loaded stays false and the
        // next check returns null.
        INSTANCE.loadSo(enableLog);
        if (!loaded.get()) {
            return null;
        }
        // A repeat activate leaves the stored config and strategy untouched; updateConfig is the
        // path that pushes a new strategy to an active engine.
        if (isActivated()) {
            return null;
        }
        RuleEngineService.config = config;
        double reportSampleRate = config.reportSampleRate();
        // Example: a rate of 1.0 or more always reports, 0 or less never does, and 0.25 reports
        // only when the sampled double is at most 0.25.
        boolean report = reportSampleRate >= 1.0 || (reportSampleRate > 0.0 && Sampler.Default.nextDouble() <= reportSampleRate);
        Context context = config.getContext();
        if (context != null) {
            OfflineHelper.INSTANCE.init(context);
        }
        enableValidate = config.enableValidateAbility();
        enableNameList = config.enableNameListAbility();
        String strategyConfig;
        // In mock mode the strategy comes from OfflineHelper's local store instead of the
        // provider.
        if (OfflineHelper.isEnableMock()) {
            strategyConfig = OfflineHelper.takeLocalStrategy();
        } else {
            strategyConfig = config.getStrategyConfig();
        }
        if (strategyConfig == null || strategyConfig.length() == 0) {
            return null;
        }
        // With no constant pool config, null is passed as the base configs.
        ConstPoolConfig constPoolConfig = config.getConstPoolConfig();
        InitStatistics initStatistics = INSTANCE.nativeActivate(
                config,
                strategyConfig,
                constPoolConfig != null ? constPoolConfig.baseConfigs : null,
                config.getStrategyAllowList(),
                config.getStrategyBlockList(),
                enableLog,
                config.capacity(),
                config.tc(),
                config.enableCallbackWithoutStrategy()
        );
        if (report && initStatistics != null) {
            Object regionStr = config.extraConfigs("store_region");
            initStatistics.storeRegion = regionStr == null ? null : regionStr.toString();
            // Cost in microseconds: a nanoTime difference of 2,500,000 gives 2500.
            initStatistics.totalCost = (System.nanoTime() - startTs) / 1000;
        }
        if (enableLog) {
            String message = "activate cost time " + (System.nanoTime() - startTs) / 1000 + " μs";
        }
        if (report) {
            // When the native side returns null statistics, report drops them because of its null
            // check.
            INSTANCE.report("pns_decision_init_stats", initStatistics);
        }
        return initStatistics;
    }

    /**
     * Catches any Throwable, including a link failure, into a CaughtFailure so that loading never
     * throws; only a successful load sets loaded.
     */
    public final void loadSo(boolean enableLog) {
        Object outcome;
        try {
            long startTs = enableLog ? System.nanoTime() : 0L;

            LeafLibraryLoader.loadLibrary("pns_ttmachine_adapter");

            if (enableLog) {
                String message = "load so cost " + (System.nanoTime() - startTs) / 1000 + " μs";
            }
            outcome = Unit.INSTANCE;
        } catch (Throwable e) {
            outcome = new CaughtFailure(e);
        }
        if (!(outcome instanceof CaughtFailure)) {
            loaded.set(true);
        }
    }

    private final native InitStatistics nativeActivate(
            ConfigProvider config,
            String strategyConfig,
            List<String> constPoolConfig,
            List<String> allowList,
            List<String> blockList,
            boolean enableLog,
            long capacity,
            int tc,
            boolean callbackWithoutStrategy
    );

    private final native void nativeLoadBloomFilter(String name, String bloomFilterStr);

    private final native void nativeInitBloomFilters(String bloomFilterConfig);

    private final native void nativeDestroy();

    private final native void nativeUpdateConfig(String strategy);

    private final native boolean nativeIsActivated();

    private final native void nativeLoadConstPoolExtra(List<String> constPoolConfig);

    private final native ExecuteResult nativeValidate(
            String triggerId,
            String triggerBiz,
            ParamProvider paramProvider,
            AsyncCallback callback
    );

    private final native int nativeBloomFilterContains(String name, String key);

    private final native void nativeBloomFilterInsert(String name, String key);

    private final native long nativeBloomFilterVersion(String name);

    private final native int nativeGetStrategyVersion();

    private final native long nativeGetConstPoolVersion();

    private final native Boolean nativeIsInNameList(String table, String value, boolean full);

    public final int bloomFilterContains(String name, String key) {
        if (!loaded.get()) {
            return 0;
        }
        return nativeBloomFilterContains(name, key);
    }

    public final void bloomFilterInsert(String name, String key) {
        if (!loaded.get()) {
            return;
        }
        nativeBloomFilterInsert(name, key);
    }

    /**
     * Returns -1 as a sentinel when the library is not loaded.
     */
    public final long bloomFilterVersion(String name) {
        if (!loaded.get()) {
            return -1L;
        }
        return nativeBloomFilterVersion(name);
    }

    public final void loadBloomFilter(String name, String bloomFilterStr) {
        if (!loaded.get()) {
            return;
        }
        nativeLoadBloomFilter(name, bloomFilterStr);
    }

    public final void loadBloomFilters(String bloomFilterConfig) {
        if (!loaded.get()) {
            return;
        }
        nativeInitBloomFilters(bloomFilterConfig);
    }

    public static final void destroy() {
        if (!loaded.get()) {
            return;
        }
        INSTANCE.nativeDestroy();
    }

    /**
     * Only the strategy string reaches native code; a null config sends null.
     */
    public static final void updateConfig(ConfigProvider config) {
        if (!loaded.get()) {
            return;
        }
        INSTANCE.nativeUpdateConfig(config != null ? config.getStrategyConfig() : null);
    }

    public static final boolean isActivated() {
        if (!loaded.get()) {
            return false;
        }
        return INSTANCE.nativeIsActivated();
    }

    public static final int getStrategyVersion() {
        if (!loaded.get()) {
            return -1;
        }
        return INSTANCE.nativeGetStrategyVersion();
    }

    public static final long getConstPoolVersion() {
        if (!loaded.get()) {
            return -1L;
        }
        return INSTANCE.nativeGetConstPoolVersion();
    }

    public static final void loadConstPoolExtra(List<String> constPoolConfig) {
        if (!loaded.get()) {
            return;
        }
        RuleEngineService.extraConfigs = constPoolConfig;
        INSTANCE.nativeLoadConstPoolExtra(constPoolConfig);
    }

    /**
     * Queries with full set to false, and measures the time only when the stored config has
     * logging on.
     */
    public static final Boolean isInNameList(String table, String value) {
        long beginTs = config != null && config.enableLog() ? System.nanoTime() : 0L;
        Boolean ret = isInNameList(table, value, false);
        if (config != null && config.enableLog()) {
            String message = "name list " + value + " query cost time " + (System.nanoTime() - beginTs) / 1000 + " μs";
        }
        return ret;
    }

    /**
     * 是否处于名单中
     *
     * @param table name list 名称
     * @param value name list 中的 key (或 value)
     */
    public static final Boolean isInNameList(String table, String value, boolean full) {
        // Checks run in order: ability flag, library loaded, non-empty table and value. Any failed
        // check returns null, so null means no native query was made, unlike a FALSE returned by
        // the native side.
        if (!enableNameList) {
            return null;
        }
        if (!loaded.get()) {
            return null;
        }
        if (table == null || table.length() == 0 || value == null || value.length() == 0) {
            return null;
        }
        return INSTANCE.nativeIsInNameList(table, value, full);
    }

    public static final RealConfigProvider getConfigProvider() {
        // Builds a new DelegatingConfigProvider around the stored config on each call; returns
        // null until activate has stored one.
        return config != null ? new DelegatingConfigProvider(config) : null;
    }

    /**
     * 注册服务端打点
     */
    public static final void registerReporter(Reporter reporter) {
        RuleEngineService.reporter = reporter;
    }

    /**
     * Null key or params are dropped. With no handler nothing is posted and the outcome is null. A
     * Throwable from posting is captured and passed to ResultUtil.throwOnFailure instead of being
     * ignored.
     */
    private final void report(String key, Params params) {
        if (key == null) return;
        if (params == null) return;
        Runnable runnable = () -> {
            Reporter currentReporter = reporter;
            if (currentReporter != null) {
                currentReporter.report(key, params);
            }
        };
        Object outcome;
        try {
            Handler handler = HandlerHolder.handler;
            outcome = handler != null ? Boolean.valueOf(handler.post(runnable)) : null;
        } catch (Throwable e) {
            outcome = new CaughtFailure(e);
        }
        ResultUtil.throwOnFailure(outcome);
    }

    /**
     * 核心逻辑执行
     *
     * @param triggerInfo 周期信息
     * @param callback    异步回调
     */
    public static final ExecuteResult validate(TriggerInfo triggerInfo, AsyncCallback callback) {
        // Taken before the gates, so totalCostTime includes the checks and the native call.
        long startTime = System.nanoTime();
        if (!enableValidate) {
            return null;
        }
        if (!loaded.get()) {
            return null;
        }
        if (config == null || triggerInfo == null || triggerInfo.triggerId().length() == 0 || triggerInfo.triggerBiz().length() == 0) {
            return null;
        }
        boolean enableLog = config.enableLog();
        // Per-business and per-trigger downgrade switches on the config are checked before native
        // code runs; either one switched off returns null.
        if (!config.bizEnable(triggerInfo.triggerBiz())) {
            String message = "biz " + triggerInfo.triggerBiz() + " has been downgrade";
            return null;
        }
        if (!config.triggerIdEnable(triggerInfo.triggerId())) {
            String message = "trigger id " + triggerInfo.triggerId() + " has been downgrade";
            return null;
        }
        // Values are read lazily from the trigger's context map as native code asks for keys; an
        // absent key yields null.
        ParamProvider paramProvider = key -> {
            ContextValue contextValue = triggerInfo.contextInfo().get(key);
            if (contextValue == null) {
                String message = "ParamProvider query key " + key + " is null ";
                return null;
            }
            return contextValue.value();
        };
        double reportSampleRate = config.reportSampleRate();
        // Sampled once per validate call and captured by the callback, so the synchronous and
        // asynchronous results of one call share the same reporting decision.
        boolean report = reportSampleRate >= 1.0 || (reportSampleRate > 0.0 && Sampler.Default.nextDouble() <= reportSampleRate);
        // Fills the same statistics fields as the synchronous path except totalCostTime, before
        // the caller's callback runs, so that callback already sees the business name and region.
        AsyncCallback asyncCallback = result -> {
            if (report && result != null && result.statistics != null) {
                result.statistics.triggerBiz = triggerInfo.triggerBiz();
                Object regionStr = config.extraConfigs("store_region");
                result.statistics.storeRegion = regionStr == null ? null : regionStr.toString();
                result.statistics.strategyStats = result.results;
            }
            if (callback != null) {
                callback.onCall(result);
            }
            if (enableLog) {
                INSTANCE.logcatExecuteResult(result, triggerInfo);
            }
            if (report) {
                INSTANCE.reportValidate(result != null ? result.statistics : null);
            }
        };
        // The synchronous result is filled and reported below, while results delivered through
        // asyncCallback are filled and reported there, so each path reports its own statistics.
        ExecuteResult result = INSTANCE.nativeValidate(
                triggerInfo.triggerId(),
                triggerInfo.triggerBiz(),
                paramProvider,
                asyncCallback
        );
        if (report && result != null && result.statistics != null) {
            result.statistics.triggerBiz = triggerInfo.triggerBiz();
            Object regionStr = config.extraConfigs("store_region");
            result.statistics.storeRegion = regionStr == null ? null : regionStr.toString();
            result.statistics.strategyStats = result.results;
            // Set only when reporting, in microseconds measured from startTime.
            result.statistics.totalCostTime = (System.nanoTime() - startTime) / 1000;
        }
        if (enableLog) {
            INSTANCE.logcatExecuteResult(result, triggerInfo);
            String message = "triggerId " + triggerInfo.triggerId() + " triggerBiz " + triggerInfo.triggerBiz() + " validate cost time:" + (System.nanoTime() - startTime) / 1000 + " μs";
        }
        if (report) {
            INSTANCE.reportValidate(result != null ? result.statistics : null);
        }
        return result;
    }

    private final void reportValidate(DecisionStatistics decisionStatistics) {
        report("pns_decision_execute_result", decisionStatistics);
    }

    /**
     * Logs one line for each strategy with non-empty actions; a null result or result list logs
     * nothing.
     */
    private final void logcatExecuteResult(ExecuteResult result, TriggerInfo triggerInfo) {
        if (result == null || result.results == null) {
            return;
        }
        for (StrategyResult strategyResult : result.results) {
            if (strategyResult.actions == null || strategyResult.actions.isEmpty()) {
                continue;
            }
            String message = "triggerId " + triggerInfo.triggerId() + " triggerBiz " + triggerInfo.triggerBiz() + " strategy " + strategyResult.strategyName + " result hit's actions " + strategyResult.getActionNames();
        }
    }
}
