/*
 * Empty-message SdkException that keeps the GeckoValidationError it was constructed with, so
 * callers can inspect it.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoValidationFailure2 extends SdkException {
    public final GeckoValidationError validationError;

    public GeckoValidationFailure2(GeckoValidationError validationError) {
        super("");
        this.validationError = validationError;
    }
}
