package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Returns the value that [AppInfoUtils] derives from the stored context.
 */
public final class LocalConfigValueLambda extends Lambda implements Function0 {
    public final AppContextValue store;

    public LocalConfigValueLambda(AppContextValue store) {
        super(0);
        this.store = store;
    }

    @Override
    public Object invoke() {
        // The context is read from the store on each call, not captured at construction.
        return AppInfoUtils.getVersionName(this.store.context);
    }
}
