/*
 * Returns a newly compiled empty Pattern on every call through one shared instance. Its matches()
 * succeeds only on zero-length input.
 */
package app.core;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyRegexSupplier extends Lambda implements Function0 {
    public static final EmptyRegexSupplier instance = new EmptyRegexSupplier();

    public EmptyRegexSupplier() { super(0); }

    @Override
    public final Object invoke() { return Pattern.compile(""); }
}
