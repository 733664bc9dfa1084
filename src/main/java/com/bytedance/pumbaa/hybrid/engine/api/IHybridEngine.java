/*
 * Contract for the hybrid rule engine: it stores and looks up engine handlers by type, exposes
 * dynamic aspect models and operator matchers, reports whether it is enabled, and has an init
 * step.
 */
package com.bytedance.pumbaa.hybrid.engine.api;

import common.AspectKey;
import common.ConditionOperator;
import common.DefaultEngineHandler;
import common.EngineHandler;
import common.EngineType;
import common.OperatorMatcher;

import com.bytedance.pumbaa.hybrid.engine.api.model.AspectDynamicModel;

public interface IHybridEngine {
    void putEngine(EngineType type, DefaultEngineHandler handler);
    EngineHandler getEngine(EngineType type);
    AspectDynamicModel getDynamicModel(AspectKey key);
    OperatorMatcher getRule(ConditionOperator operator);
    boolean enable();
    void init();
}
