/*
 * Lifecycle observer whose single handler is called by the androidx lifecycle machinery when the
 * observed owner reaches ON_DESTROY.
 */
package com.bytedance.ies.android.base.runtime.functionmodule;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class FunctionModuleViewModel$registerModule$2 implements LifecycleObserver {
   @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
   public final void onDestroy() {
      throw new NullPointerException("array-length");
   }
}
