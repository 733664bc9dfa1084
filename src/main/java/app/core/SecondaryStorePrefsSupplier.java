/*
 * Zero-argument Kotlin function that returns whatever the app-wide registry's serviceC gives,
 * fetched anew on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondaryStorePrefsSupplier extends Lambda implements Function0 {
   public SecondaryStorePrefsSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // The registry is read when invoked, never when this is constructed.
      return AppServices.INSTANCE.registry.serviceC();
   }
}
