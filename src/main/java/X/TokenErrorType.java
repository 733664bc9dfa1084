/*
 * Four failure kinds; TokenResultFormatter logs a constant by its name.
 */
package X;

/**
 * Why a one-tap login token request failed (TokenResult.Error.errorType).
 */
public enum TokenErrorType {
    INTERNAL_ERROR,
    BLOB_UNKNOWN_ERROR,
    NO_AVAILABLE_TOKEN,
    NO_AVAILABLE_TT_INSTALLED
}
