/*
 * Holds the hybrid engine's state: handlers keyed by engine type, matchers keyed by condition
 * operator, a volatile enabled flag, and a volatile dynamic config that maps aspect keys to
 * models. init reads the "pns_hybrid_revamp_dynamic" setting. Only when it is true does init hand
 * a task for this service to the shared executor, register the five operator matchers and report
 * how long setup took. Lookups are plain map reads that return null for anything unregistered, so
 * getRule gives null before init, when disabled, or for UNKNOWN.
 */
package com.bytedance.pumbaa.hybrid.engine.impl;

import X.HybridContextHolder;
import common.AspectKey;
import common.ConditionOperator;
import common.ContainsMatcher;
import common.DefaultEngineHandler;
import common.DynamicConfig;
import common.EndWithMatcher;
import common.EngineHandler;
import common.EngineMonitor;
import common.EngineType;
import common.EqualMatcher;
import X.ExecutorProvider;
import common.InMatcher;
import common.OperatorMatcher;
import common.StartWithMatcher;

import Y.ARunnableS0S0100000_1;

import android.os.SystemClock;

import com.bytedance.pumbaa.hybrid.engine.api.IHybridEngine;
import com.bytedance.pumbaa.hybrid.engine.api.model.AspectDynamicModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HybridEngineService implements IHybridEngine {
    public volatile DynamicConfig dynamicConfig;
    public volatile boolean enabled;
    /**
     * Concurrent maps let registration and lookup happen on different threads without extra
     * locking.
     */
    public final ConcurrentHashMap<EngineType, EngineHandler> engines = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<ConditionOperator, OperatorMatcher> rules = new ConcurrentHashMap<>();

    @Override
    public final void putEngine(EngineType type, DefaultEngineHandler handler) {
        this.engines.put(type, handler);
    }

    @Override
    public final EngineHandler getEngine(EngineType type) {
        return this.engines.get(type);
    }

    @Override
    public final AspectDynamicModel getDynamicModel(AspectKey key) {
        // The volatile field is read once into a local, so the null checks and the map lookup all
        // see the same config even if the field is replaced meanwhile.
        DynamicConfig config = this.dynamicConfig;
        if (config != null) {
            Map<AspectKey, AspectDynamicModel> map = config.aspectModels;
            if (map != null) {
                return map.get(key);
            }
        }
        return null;
    }

    @Override
    public final OperatorMatcher getRule(ConditionOperator operator) {
        return this.rules.get(operator);
    }

    @Override
    public final boolean enable() {
        return this.enabled;
    }

    @Override
    public final void init() {
        long startTime = SystemClock.elapsedRealtime();
        // The setting defaults to false, and a null result is also treated as false.
        Boolean setting = HybridContextHolder.getInstance().getValue("pns_hybrid_revamp_dynamic", Boolean.TYPE, Boolean.FALSE);
        this.enabled = setting != null ? setting.booleanValue() : false;
        if (!this.enabled) {
            // When disabled, rules stays empty and no duration is reported.
            return;
        }
        if (this.enabled) {
            ExecutorProvider.getExecutor().execute(new ARunnableS0S0100000_1(this, 128));
        }
        // Each of the five named operators gets one fresh matcher instance; UNKNOWN is left
        // without one.
        ConditionOperator contains = ConditionOperator.Contains;
        ContainsMatcher containsMatcher = new ContainsMatcher();
        this.rules.put(contains, containsMatcher);
        ConditionOperator equal = ConditionOperator.Equal;
        EqualMatcher equalMatcher = new EqualMatcher();
        this.rules.put(equal, equalMatcher);
        ConditionOperator in = ConditionOperator.In;
        InMatcher inMatcher = new InMatcher();
        this.rules.put(in, inMatcher);
        ConditionOperator startWith = ConditionOperator.StartWith;
        StartWithMatcher startWithMatcher = new StartWithMatcher();
        this.rules.put(startWith, startWithMatcher);
        ConditionOperator endWith = ConditionOperator.EndWith;
        EndWithMatcher endWithMatcher = new EndWithMatcher();
        this.rules.put(endWith, endWithMatcher);
        long duration = SystemClock.elapsedRealtime() - startTime;
        // A negative difference is clamped to zero, so the reported duration is never negative.
        if (duration < 0) {
            duration = 0;
        }
        EngineMonitor.reportDuration(duration, "init");
    }
}
