/*
 * A zero-argument Kotlin function, declared with arity 0 to Lambda, that yields a Gson with
 * default settings each time it is invoked.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MirroredStoreGsonSupplier extends Lambda implements Function0 {
   public MirroredStoreGsonSupplier() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // Every call returns a separate Gson instance, so none is shared.
      return new Gson();
   }
}
