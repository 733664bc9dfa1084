/*
 * Looks up the application context from the OrbuSdk singleton and returns the lazily computed
 * value of a new AppContextValue wrapping it. The lookup is repeated on every call.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AndroidContextStoreSupplier extends Lambda implements Function0 {
    public static final AndroidContextStoreSupplier instance = new AndroidContextStoreSupplier();

    public AndroidContextStoreSupplier() { super(0); }

    @Override
    public final Object invoke() {
        OrbuSdk.helper.getClass();
        Context appContext = OrbuSdk.instance.getAppContext();
        return new AppContextValue(appContext).lazyValue.getValue();
    }
}
