/*
 * Loads the android.webkit.WebViewDelegate class by name and returns it. If loading fails, the
 * ClassNotFoundException or other error propagates unchanged through rethrow.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewDelegateLoader extends Lambda implements Function0 {
    public WebViewDelegateLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            return Class.forName("android.webkit.WebViewDelegate");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
