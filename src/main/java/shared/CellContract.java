/*
 * Combines registry access with LifecycleEventObserver, so a cell can receive its parent's
 * lifecycle events directly.
 */
package shared;

import androidx.lifecycle.LifecycleEventObserver;

/** A power list cell: follows its parent's lifecycle with its own registry, and is told when it is destroyed. */
public interface CellContract extends CellOwner, LifecycleEventObserver {
    void onDestroy();
}
