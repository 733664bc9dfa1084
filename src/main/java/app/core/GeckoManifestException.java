/*
 * Checked exception that pairs a GeckoValidationError with a cause, which may be null; the error's
 * value becomes the message.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoManifestException extends Exception {
    /**
     * Kept so that handlers can read the typed error, not just the message string.
     */
    public final GeckoValidationError validationError;

    public GeckoManifestException(GeckoValidationError validationError, Throwable th) {
        // The message comes from the error's value, so a null validationError throws before the
        // field is set.
        super(validationError.getValue(), th);
        this.validationError = validationError;
    }
}
