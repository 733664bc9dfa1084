/*
 * Zero-argument Kotlin function that builds a new CacheStore around a fresh CacheKeyBuilder on
 * each call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCacheFactory extends Lambda implements Function0 {
   public DefaultCacheFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new CacheStore(new CacheKeyBuilder(), null, 6);
   }
}
