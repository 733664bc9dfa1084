/*
 * Gecko error failure built from a single validation error passed upward.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoValidationDefect extends GeckoErrorFailure {
    public GeckoValidationDefect(GeckoValidationError error) {
        super(error);
    }
}
