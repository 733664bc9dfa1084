/*
 * Zero-argument function that takes a store snapshot and then returns the version field of the
 * static OrbucodeConfigHolder.config, turned into text with String.valueOf.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CachedVersionSupplier extends Lambda implements Function0 {
   public static final CachedVersionSupplier INSTANCE = new CachedVersionSupplier();

   public CachedVersionSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      SdkEnvironment.INSTANCE.getStore().snapshot();
      new OrbucodeConfigHolder();
      VersionConfig config = OrbucodeConfigHolder.config;
      return String.valueOf(config.version);
   }
}
