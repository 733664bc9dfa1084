package app.core;

import ttp.orbu.sdk.requestvalidator.OrbuResult;

/** Interface for validating network requests. */
public interface RequestValidator {
    /** Default instance providing the default API version. */
    ApiDefaults DEFAULT = ApiDefaults.INSTANCE;

    /**
     * onFailure may be null; ResultDefaults passes null when bit 4 of its mask is set.
     */
    OrbuResult validate(ValidationRequestContext requestContext, RuleRunCallback onSuccess, RequestTrace onFailure);

    /** Builds a result for the given error. */
    OrbuResult failure(Throwable error, RequestTrace requestContext);

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
