/*
 * Finds the no-argument getWebViewContextAndSetProvider method on the class held by
 * ReflectiveInvoker.LAZY_WEBVIEW_FACTORY, makes it accessible and returns it.
 */
package app.core;

import java.lang.reflect.AccessibleObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewContextMethodLookup extends Lambda implements Function0 {
    public WebViewContextMethodLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            AccessibleObject declaredMethod = ((Class) ReflectiveInvoker.LAZY_WEBVIEW_FACTORY.getValue()).getDeclaredMethod("getWebViewContextAndSetProvider", new Class[0]);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Throwable th) {
            // Unlike the sibling lookups, a failure here is reported on standard error and yields
            // null, so callers must handle a null result.
            System.err.println("Unable to getWebViewContextAndSetProvider.");
            return null;
        }
    }
}
