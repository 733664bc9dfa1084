/*
 * LayoutInflater that resolves unqualified tag names by trying the android.widget, android.webkit
 * and android.app packages in order before the base behaviour.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class WidgetInflater extends LayoutInflater {

    public static final String[] widgetPackagePrefixes = new String[] {
            "android.widget.", "android.webkit.", "android.app."
    };

    public WidgetInflater(Context context) {
        super(context);
    }

    @Override
    public final LayoutInflater cloneInContext(Context context) {
        // Clones keep the same prefix lookup in the new context.
        return new WidgetInflater(context);
    }

    @Override
    public final View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        // For example, "WebView" fails under android.widget. and is created as
        // android.webkit.WebView; a name found under no prefix falls through to
        // super.onCreateView.
        for (String prefix : widgetPackagePrefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // In this case we want to let the base class take a crack
                // at it.
            }
        }

        return super.onCreateView(name, attrs);
    }
}
