package app.core;

import android.content.Context;

public final class AppContextValue extends Field2 {

    public final Context context;

    public AppContextValue(Context context) {
        this.context = context;
        // The value is computed on the first getValue() and reused after that.
        lazyValue = LazyKt.lazy(new LocalConfigValueLambda(this));
    }

    public final LazyValue5 lazyValue;

    @Override
    public String getValue() {
        return (String) lazyValue.getValue();
    }

}
