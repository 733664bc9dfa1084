/*
 * A zero-arity Kotlin Lambda, hence super(0), whose invoke returns whatever serviceD yields from
 * the AppServices registry.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryStorePrefsSupplier extends Lambda implements Function0 {
   public PrimaryStorePrefsSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // The registry is read when invoked, never when this is constructed.
      return AppServices.INSTANCE.registry.serviceD();
   }
}
