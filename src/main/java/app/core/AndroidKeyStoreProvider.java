/*
 * Supplies a loaded AndroidKeyStore through a shared zero-argument function; each invoke builds
 * and loads a new KeyStore, and any failure, checked or not, propagates unchanged.
 */
package app.core;

import java.security.KeyStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidKeyStoreProvider extends Lambda implements Function0 {
   public static final AndroidKeyStoreProvider INSTANCE = new AndroidKeyStoreProvider();

   public AndroidKeyStoreProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      try {
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         // This keystore type takes no stream or password, so load(null) only initialises it.
         keyStore.load(null);
         return keyStore;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without wrapping them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
