package app.core;

import kotlin.jvm.functions.Function0;

public final class SdkPrimaryStoreSupplier extends ArityFunction2 implements Function0 {
    public static final SdkPrimaryStoreSupplier instance = new SdkPrimaryStoreSupplier();

    public SdkPrimaryStoreSupplier() { super(0); }

    @Override
    public final Object invoke() {
        OrbuSdk.helper.getClass();
        UserRequestContext requestContext = OrbuSdk.instance.getRequestContext();
        return new RequestIdValue(requestContext).getValue();
    }
}
