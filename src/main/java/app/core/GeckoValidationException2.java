package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoValidationException2 extends Exception {
    public final GeckoValidationError validationError;

    public GeckoValidationException2(GeckoValidationError validationError, Throwable th) {
        // The message comes from the error's value, so a null validationError throws before the
        // field is set.
        super(validationError.getValue(), th);
        this.validationError = validationError;
    }
}
