package X;

import androidx.lifecycle.LifecycleObserver;

/**
 * A hybrid lifecycle observer that watches every scene.
 */
public interface GlobalObserver extends LifecycleObserver {
}
