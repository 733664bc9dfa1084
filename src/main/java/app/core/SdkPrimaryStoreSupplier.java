/*
 * Reads the user request context from the OrbuSdk singleton and returns the value that a new
 * RequestIdValue derives from it. The lookup and the wrapping are repeated on every call.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SdkPrimaryStoreSupplier extends Lambda implements Function0 {
    public static final SdkPrimaryStoreSupplier instance = new SdkPrimaryStoreSupplier();

    public SdkPrimaryStoreSupplier() { super(0); }

    @Override
    public final Object invoke() {
        OrbuSdk.helper.getClass();
        UserRequestContext requestContext = OrbuSdk.instance.getRequestContext();
        return new RequestIdValue(requestContext).getValue();
    }
}
