package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

/**
 * Failure subtype that only passes its GeckoValidationError to the ValidationFailure constructor.
 */
public final class GeckoValidationFailure3 extends ValidationFailure {
    public GeckoValidationFailure3(GeckoValidationError error) {
        super(error);
    }
}
