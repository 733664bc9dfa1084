/*
 * Shared Function0 that returns a new, empty StringBuilder on each call, so no two callers share a
 * builder.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StringBuilderFactory extends Lambda implements Function0 {
    public static final StringBuilderFactory INSTANCE = new StringBuilderFactory();

    public StringBuilderFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new StringBuilder();
    }


}
