package app.core;

import kotlin.jvm.functions.Function0;

public final class SdkServiceSupplier extends ArityFunction2 implements Function0 {
    public static final SdkServiceSupplier instance = new SdkServiceSupplier();

    public SdkServiceSupplier() { super(0); }

    @Override
    public final Object invoke() {
        return ConfigHolder7.INSTANCE.getStore().getComponents().getSdkService();
    }
}
