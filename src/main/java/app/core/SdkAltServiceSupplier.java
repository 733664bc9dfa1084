package app.core;

import kotlin.jvm.functions.Function0;

public final class SdkAltServiceSupplier extends ArityFunction2 implements Function0 {
    public static final SdkAltServiceSupplier instance = new SdkAltServiceSupplier();

    public SdkAltServiceSupplier() { super(0); }

    @Override
    public final Object invoke() {
        return ConfigHolder7.INSTANCE.getStore().getComponents().getAltService();
    }
}
