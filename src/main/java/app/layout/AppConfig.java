/*
 * Inflates the given layout resource with an inflater built from the activity, so the view is
 * created with the activity as its context; parent and attachToRoot pass straight to
 * LayoutInflater.inflate.
 */
package app.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "new layout" inflation path of the mini drama pages (LayoutExperiment.isNewLayout): the layout
 * inflated for the activity. With no activity there is no view (null).
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static View inflate(Activity activity, int layoutId, ViewGroup parent, boolean attachToRoot) {
        // An inflater cannot be obtained without a context, so callers must handle the null
        // result.
        if (activity == null) {
            return null;
        }
        return LayoutInflater.from(activity).inflate(layoutId, parent, attachToRoot);
    }
}
