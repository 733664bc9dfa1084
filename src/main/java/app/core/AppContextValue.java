/*
 * Supplies a rule property value from an Android Context through a Kotlin Lazy: the lambda built
 * from this object runs on the first getValue, and later calls reuse its result.
 */
package app.core;

import kotlin.Lazy;

import android.content.Context;

public final class AppContextValue extends RulePropertyValue {

    public final Context context;

    public AppContextValue(Context context) {
        this.context = context;
        lazyValue = kotlin.LazyKt.lazy(new LocalConfigValueLambda(this));
    }

    public final Lazy lazyValue;

    @Override
    public String getValue() {
        return (String) lazyValue.getValue();
    }

}
