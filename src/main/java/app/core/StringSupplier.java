package app.core;

import kotlin.jvm.functions.Function0;

public final class StringSupplier extends ArityFunction2 implements Function0 {

    public final String owner;

    public StringSupplier(String owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
