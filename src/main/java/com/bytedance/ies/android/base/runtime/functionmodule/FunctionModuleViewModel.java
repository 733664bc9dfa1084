package com.bytedance.ies.android.base.runtime.functionmodule;

import X.FunctionModule;
import X.ViewModelBase;

import java.util.concurrent.ConcurrentHashMap;

public final class FunctionModuleViewModel extends ViewModelBase {
   /**
    * One module per class key; the concurrent map allows access from several threads.
    */
   public final ConcurrentHashMap<Class<?>, FunctionModule<?>> modules;

   public FunctionModuleViewModel() {
      this.modules = new ConcurrentHashMap();
   }
}
