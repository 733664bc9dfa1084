/*
 * Loads a string resource through the owner's context on each call and returns it as a plain
 * String, so any styling spans in the resource text are dropped.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringTextSupplier extends Lambda implements Function0 {
    public final FragmentHostAdapter owner;
    public StringTextSupplier(FragmentHostAdapter fragmentHostAdapter) {
        super(0);
        this.owner = fragmentHostAdapter;
    }

    @Override
    public final Object invoke() {
        return this.owner.getContext().getText(com.tiktok.lite.go.R.string.g5t).toString();
    }
}
