/*
 * Each invoke constructs a new LynxInternalDevToolService. How often that happens is decided only
 * by whoever holds this function.
 */
package X;

import com.zenlafen.service.devtool.LynxInternalDevToolService;

import kotlin.jvm.functions.Function0;

/** Makes the shared LynxInternalDevToolService on first use. */
public final class InternalDevToolServiceInitializer implements Function0<LynxInternalDevToolService> {
    @Override
    public LynxInternalDevToolService invoke() {
        return new LynxInternalDevToolService();
    }
}
