package app.core;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewConstructorLookup extends Lambda implements Function0 {
    public WebViewConstructorLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            // Looks up the no-argument constructor and disables access checks so it can be called
            // whatever its visibility. Failures rethrow unwrapped.
            AccessibleObject declaredConstructor = ((Class) ReflectiveInvoker.LAZY_WEBVIEW_DELEGATE.getValue()).getDeclaredConstructor(new Class[0]);
            declaredConstructor.setAccessible(true);
            return declaredConstructor;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
