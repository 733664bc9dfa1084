package com.bytedance.pumbaa.hybrid.governance.api.lifecycle;

import X.GlobalObserver;
import X.LifecycleListener;
import androidx.lifecycle.LifecycleObserver;
import X.LifecycleType;
import X.Scene;

import java.util.List;

/**
 * Lifecycle observers and listeners register here; the ones that apply can be looked up by scene
 * or by lifecycle type.
 */
public interface IHybridLifecycleService {
    void register(GlobalObserver observer);

    List<LifecycleObserver> getLifecycles(Scene scene);

    void register(LifecycleListener listener);

    List<LifecycleListener> getLifecyclesByType(LifecycleType type);
}
