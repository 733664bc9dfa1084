/*
 * Static shortcuts over LayoutInflater: inflate a layout by resource id, get a context's inflater,
 * and return the context's cache directory.
 */
package X;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout, attached to root when one is given.
 */
public final class ViewInflater {
    private ViewInflater() {
    }

    /**
     * With a non-null root the view is attached, and LayoutInflater then returns root itself, not
     * the new child; with null it returns the new, unattached view.
     */
    public static View inflate(int layoutRes, Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutRes, root, root != null);
    }

    public static LayoutInflater from(Context context) {
        return LayoutInflater.from(context);
    }

    public static View inflate(LayoutInflater inflater, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(layoutRes, root, attachToRoot);
    }

    /** The app's cache directory (the language resources are cached under it). */
    public static java.io.File cacheDir(Context context) {
        return context.getCacheDir();
    }
}
