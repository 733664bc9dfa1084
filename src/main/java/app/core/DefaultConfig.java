/*
 * Fixed player configuration: preload and ABR are on, every other boolean flag is off, and the
 * numeric settings are constants.
 */
package app.core;

import java.util.List;

public final class DefaultConfig implements PlayerConfigFlags {
   @Override
   public final boolean isEnabled() {
      return false;
   }

   @Override
   public final boolean isPreloadEnabled() {
      return true;
   }

   @Override
   public final boolean isCacheEnabled() {
      return false;
   }

   @Override
   public final boolean isAbrEnabled() {
      return true;
   }

   @Override
   public final List<Double> getBitrateLevels() {
      // Callers receive null, not an empty list, so they need a null check before iterating.
      return null;
   }

   @Override
   public final int getMaxRetryCount() {
      return 204800;
   }

   @Override
   public final boolean isHardwareDecodeEnabled() {
      return false;
   }

   @Override
   public final boolean isDebugEnabled() {
      return false;
   }

   @Override
   public final boolean isSeekOptimized() {
      return false;
   }

   @Override
   public final int getBufferSizeKb() {
      return 90;
   }
}
