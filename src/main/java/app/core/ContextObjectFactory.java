/*
 * Function that casts its first argument to Context and returns a new ContextObject built around
 * it; any further arguments are ignored.
 */
package app.core;

import android.content.Context;

public final class ContextObjectFactory extends BaseFunction {
    @Override
    public Object invoke(Object[] args) {
        Context context = (Context) args[0];
        return new ContextObject(context);
    }
}
