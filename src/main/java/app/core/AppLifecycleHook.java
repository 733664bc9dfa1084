/*
 * Extends PerfRegistry so boot completion installs the Choreographer hook and application creation
 * resets LooperHook and gives it a LooperPrinter bound to this registry.
 */
package app.core;

import android.app.Application;

public final class AppLifecycleHook extends PerfRegistry {
   
   public long launchTimeMillis;

   @Override
   public final void onBootFinished(FrameTimeBuffer perfMonitor) {
      super.onBootFinished(perfMonitor);
      ChoreographerHook.installHook();
   }

   @Override
   public final void onApplicationCreate(Application app) {
      super.onApplicationCreate(app);
      LooperHook.reset();
      LooperHook.setPrinter(new LooperPrinter(this));
   }
}
