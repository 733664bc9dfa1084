/*
 * Kotlin one-argument function object that starts the consent flow on ConsentManager with the
 * captured activity and result callback whenever it is invoked, ignoring its own argument and
 * returning Unit.
 */
package app.core;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityCallbackInvoker extends Lambda implements Function1 {

    public final Activity activity;
    public final Function1<Boolean, Unit> onResult;

    public ActivityCallbackInvoker(Activity activity, Function1<Boolean, Unit> resultCallback) {
        super(1);
        this.activity = activity;
        this.onResult = resultCallback;
    }

    @Override
    public final Object invoke(Object arg1) {
        ConsentManager.INSTANCE.startConsentFlow(this.activity, this.onResult);
        return Unit.INSTANCE;
    }
}
