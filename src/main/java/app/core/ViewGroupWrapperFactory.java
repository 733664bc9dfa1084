/*
 * Stateless function, shared through INSTANCE, that wraps a ViewGroup in a ViewGroupWrapper and
 * returns null for any other view.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public final class ViewGroupWrapperFactory implements Function1 {
    public static final ViewGroupWrapperFactory INSTANCE = new ViewGroupWrapperFactory();

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a View; any other object fails this cast.
        View view = (View) obj;
        return view instanceof ViewGroup ? new ViewGroupWrapper((ViewGroup) view) : null;
    }
}
