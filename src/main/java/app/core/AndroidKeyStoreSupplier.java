/*
 * Supplies a KeyStore for the platform's "AndroidKeyStore" provider through one shared static
 * instance. A new KeyStore object is created and loaded on each call.
 */
package app.core;

import java.security.KeyStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidKeyStoreSupplier extends Lambda implements Function0 {
    public static final AndroidKeyStoreSupplier instance;

    static {
        instance = new AndroidKeyStoreSupplier();
    }

    public AndroidKeyStoreSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) initialises the store with no input stream or password; a KeyStore must
            // be loaded before any entry can be read.
            keyStore.load(null);
            return keyStore;
        } catch (Throwable e) {
            // Any failure, including checked KeyStore exceptions, reaches the caller as the
            // original throwable and is not wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
