package app;

/**
 * Registered with ITermsConsentService to hear when the terms consent passes or is reset. Its
 * members come with the callers that invoke it; none is in the first commit.
 */
public interface OnPassedConsentChangedListener {
}
