/*
 * Names the container by the fully qualified class of the view's context, so a wrapped context
 * reports the wrapper's class.
 */
package X;

import android.webkit.WebView;

/**
 * Finds the screen a WebView sits in: the class of its context.
 */
public final class ContainerInfoResolver {
    private ContainerInfoResolver() {
    }

    public static ContainerInfo resolve(WebView view) {
        return new ContainerInfo(view.getContext().getClass().getName());
    }
}
