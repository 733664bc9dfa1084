package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

/** Default parameter implementations for the [RequestValidator] interface. */
public final class ResultDefaults {
    /** Validates a request. Supports default parameter values via bitmask. */
    public static OrbuResult validate(
            RequestValidator instance,
            ValidationRequestContext requestContext,
            RuleRunCallback onSuccess,
            RequestTrace onFailure,
            int defaultMask,
            Object defaults) {
        // Any non-null defaults argument is rejected; callers must pass null.
        if (defaults != null) {
            throw new UnsupportedOperationException("");
        }
        // Bit 4 means onFailure was omitted, so whatever was passed is replaced by null.
        if ((defaultMask & 4) != 0)
            onFailure = null;
        return instance.validate(requestContext, onSuccess, onFailure);
    }

    /** Builds a result for an error. Supports default parameter values via bitmask. */
    public static OrbuResult failure(
            RequestValidator instance,
            Throwable error,
            RequestTrace requestContext,
            int defaultMask,
            Object defaults) {
        if (defaults != null) {
            throw new UnsupportedOperationException("");
        }
        // Bit 2 replaces the trace with null; mask 2 calls failure(error, null).
        if ((defaultMask & 2) != 0)
            requestContext = null;
        return instance.failure(error, requestContext);
    }
}
