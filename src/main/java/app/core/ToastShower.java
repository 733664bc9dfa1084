/*
 * On each invoke, shows the captured message as a short Toast in the captured Context.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastShower extends Lambda implements Function0 {
    public final Context context;
    public final String message;

    public ToastShower(Context context, String message) {
        super(0);
        this.context = context;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // show() needs a thread with a looper.
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
        // Returning Unit.INSTANCE lets Kotlin callers treat this as a () -> Unit function, since
        // Function0 must return some value.
        return Unit.INSTANCE;
    }
}
