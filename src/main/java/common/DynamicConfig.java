/*
 * Holds a map keyed by AspectKey, whose name-based equality lets a freshly built key find an
 * existing entry.
 */
package common;

import com.bytedance.pumbaa.hybrid.engine.api.model.AspectDynamicModel;

import java.util.Map;

/**
 * The hybrid engine's dynamic configuration: one model per aspect.
 */
public final class DynamicConfig {
    public Map<AspectKey, AspectDynamicModel> aspectModels;
}
