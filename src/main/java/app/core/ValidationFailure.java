/*
 * Abstract exception base that carries a GeckoValidationError and passes an empty message to
 * EmptyMessage.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public abstract class ValidationFailure extends EmptyMessage {
    public final GeckoValidationError validationError;

    public ValidationFailure(GeckoValidationError geckoValidationError) {
        super("");
        this.validationError = geckoValidationError;
    }
}
