/*
 * Implements IHybridEngine as a no-op: putEngine and init do nothing, every lookup returns null
 * and enable reports false, so callers must treat null as an absent engine, model or rule.
 */
package com.bytedance.pumbaa.hybrid.engine.api;

import common.AspectKey;
import common.ConditionOperator;
import common.DefaultEngineHandler;
import common.EngineHandler;
import common.EngineType;
import common.OperatorMatcher;

import com.bytedance.pumbaa.hybrid.engine.api.model.AspectDynamicModel;

public final class HybridEngineDowngradeImpl implements IHybridEngine {
    @Override
    public final void putEngine(EngineType type, DefaultEngineHandler handler) {
    }

    @Override
    public final EngineHandler getEngine(EngineType type) {
        return null;
    }

    @Override
    public final AspectDynamicModel getDynamicModel(AspectKey key) {
        return null;
    }

    @Override
    public final OperatorMatcher getRule(ConditionOperator operator) {
        return null;
    }

    @Override
    public final boolean enable() {
        return false;
    }

    @Override
    public final void init() {
    }
}
