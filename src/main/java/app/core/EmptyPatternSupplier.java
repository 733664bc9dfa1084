/*
 * Shared supplier that compiles and returns a new empty regular expression on each call. An empty
 * pattern matches the empty string at every position.
 */
package app.core;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyPatternSupplier extends Lambda implements Function0 {
    public static final EmptyPatternSupplier instance = new EmptyPatternSupplier();

    public EmptyPatternSupplier() { super(0); }

    @Override
    public final Object invoke() { return Pattern.compile(""); }
}
