/*
 * ValidationFailure carrying a GeckoValidationError; GeckoValidationUseCase maps it to
 * StorageErrorException.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

/**
 * Failure subtype that only passes its GeckoValidationError to the ValidationFailure constructor.
 */
public final class GeckoContentFailure extends ValidationFailure {
    public GeckoContentFailure(GeckoValidationError error) {
        super(error);
    }
}
