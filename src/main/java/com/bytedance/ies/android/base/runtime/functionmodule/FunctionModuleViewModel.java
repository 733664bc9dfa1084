/*
 * ViewModel that holds function modules keyed by their Class in a ConcurrentHashMap, so several
 * threads can register and look them up.
 */
package com.bytedance.ies.android.base.runtime.functionmodule;

import X.FunctionModule;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ConcurrentHashMap;

public final class FunctionModuleViewModel extends ViewModel {
   public final ConcurrentHashMap<Class<?>, FunctionModule<?>> modules;

   public FunctionModuleViewModel() {
      this.modules = new ConcurrentHashMap();
   }
}
