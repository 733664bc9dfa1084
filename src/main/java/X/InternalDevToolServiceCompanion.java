/*
 * getInstance returns the value of the service's lazy INSTANCE$delegate. Every call therefore
 * yields the same object once that lazy is initialised.
 */
package X;

import com.zenlafen.service.devtool.LynxInternalDevToolService;

/** LynxInternalDevToolService's companion: the shared service. */
public final class InternalDevToolServiceCompanion {
    public LynxInternalDevToolService getInstance() {
        return LynxInternalDevToolService.INSTANCE$delegate.getValue();
    }
}
