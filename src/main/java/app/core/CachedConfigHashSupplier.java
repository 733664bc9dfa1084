/*
 * Zero-argument function that takes a store snapshot and then returns the orbuHash field of the
 * static AppConfigHolder.config; a single shared INSTANCE is provided.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CachedConfigHashSupplier extends Lambda implements Function0 {
   public static final CachedConfigHashSupplier INSTANCE = new CachedConfigHashSupplier();

   public CachedConfigHashSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      SdkEnvironment.INSTANCE.getStore().snapshot();
      new AppConfigHolder();
      AppConfig config = AppConfigHolder.config;
      return config.orbuHash;
   }
}
