/*
 * Looks up the declared addWebViewAssetPath(Context) method on the class held by
 * ReflectiveInvoker.LAZY_WEBVIEW_DELEGATE and returns it as a Method object.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssetPathMethodLookup extends Lambda implements Function0 {
    public AssetPathMethodLookup() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            Class cls = (Class) ReflectiveInvoker.LAZY_WEBVIEW_DELEGATE.getValue();
            // Unlike the sibling lookups, this one returns the method without calling
            // setAccessible on it.
            return cls.getDeclaredMethod("addWebViewAssetPath", new Class[]{Context.class});
        } catch (Throwable error) {
            // Any failure, such as NoSuchMethodException, propagates as the original throwable
            // rather than being wrapped.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
