package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewFactoryLoader extends Lambda implements Function0 {
    public WebViewFactoryLoader() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            // Loads WebViewFactory by name; a missing class reaches the caller unwrapped and
            // undeclared.
            return Class.forName("android.webkit.WebViewFactory");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
