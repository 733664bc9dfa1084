/*
 * Adapts a StringCallback to a one-argument function: each invoke casts its argument to String,
 * passes it to onResult and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForwardingStringConsumer extends Lambda implements Function1 {
    public final StringCallback listener;
    public ForwardingStringConsumer(StringCallback listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-String argument fails this cast with ClassCastException before the listener runs.
        this.listener.onResult((String) value);
        return Unit.INSTANCE;
    }
}
