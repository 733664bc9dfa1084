/*
 * Function that wraps the Context passed as its first argument in a new ContextHolder.
 */
package app.core;

import android.content.Context;

public final class ContextHolderFactory extends BaseFunction {
    @Override
    public Object invoke(Object[] args) {
        return new ContextHolder((Context) args[0]);
    }
}
