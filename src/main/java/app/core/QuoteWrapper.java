/*
 * Wraps any value in double quotes by string concatenation. Null becomes "null" in quotes, and
 * quotes already inside the value are kept as they are.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class QuoteWrapper extends Lambda implements Function1 {
    public static final QuoteWrapper INSTANCE = new QuoteWrapper();

    public QuoteWrapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return "\"" + value + "\"";
    }


}
