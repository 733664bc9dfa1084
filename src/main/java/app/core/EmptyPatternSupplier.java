package app.core;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class EmptyPatternSupplier extends ArityFunction2 implements Function0 {
    public static final EmptyPatternSupplier instance = new EmptyPatternSupplier();

    public EmptyPatternSupplier() { super(0); }

    @Override
    public final Object invoke() { return Pattern.compile(""); }
}
