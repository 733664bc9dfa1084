package app.core;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderClassMethodLookup extends Lambda implements Function0 {
    public ProviderClassMethodLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            // Depends on webViewFactoryClass, whose load failure propagates here; a missing
            // getProviderClass throws NoSuchMethodException unwrapped.
            AccessibleObject declaredMethod = ((Class) ReflectiveInvoker.LAZY_WEBVIEW_FACTORY.getValue()).getDeclaredMethod("getProviderClass", new Class[0]);
            // Access checks are turned off so callers can invoke it whatever its declared
            // visibility.
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
