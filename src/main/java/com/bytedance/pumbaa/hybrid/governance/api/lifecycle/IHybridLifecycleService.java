package com.bytedance.pumbaa.hybrid.governance.api.lifecycle;

import common.GovType;
import common.HybridLifecycle;
import androidx.lifecycle.LifecycleObserver;
import common.LifecycleRecord;
import common.LifecycleType;

import java.util.List;

/**
 * Lifecycle observers register here; recorded lifecycles can be looked up by governance type or
 * lifecycle type, and records unregistered.
 */
public interface IHybridLifecycleService {
    void register(LifecycleObserver observer);

    List<HybridLifecycle> getLifecycles(GovType govType);

    void unregister(LifecycleRecord record);

    List<LifecycleRecord> getLifecyclesByType(LifecycleType type);
}
