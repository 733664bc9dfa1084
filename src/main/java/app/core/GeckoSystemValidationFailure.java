/*
 * Gecko validation failure that forwards the given validation error to its superclass unchanged.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoSystemValidationFailure extends GeckoValidationFailure {
    public GeckoSystemValidationFailure(GeckoValidationError error) {
        super(error);
    }
}
