/*
 * Translates the stored activation state into the status callers see, one constant per case, and
 * fails on anything else.
 */
package app.core;

/** Maps [ActivationState] to [ActivationStatus]. */
public final class ActivationStatusMapper {
    public final ActivationStatus map(ActivationState activationState) {
        // A null state throws NullPointerException here; a constant not listed reaches the default
        // and throws.
        switch (activationState) {
            case PRE_ACTIVE:
                return ActivationStatus.PreActive;
            case ENABLE:
                // ENABLE maps to Active and DISABLE to InActive, so the names differ between the
                // two enums.
                return ActivationStatus.Active;
            case DISABLE:
                return ActivationStatus.InActive;
            default:
                throw new UnknownLazyModeException();
        }
    }
}
