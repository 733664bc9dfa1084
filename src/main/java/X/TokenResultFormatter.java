/*
 * Turns a token result into log strings by branching on its concrete subtype.
 */
package X;

import com.bytedance.sdk.account.TokenResult;

/**
 * Log forms of a token result.
 */
public final class TokenResultFormatter {
    private TokenResultFormatter() {
    }

    /** The app the token was read from. */
    public static String readFrom(TokenResult result) {
        // Each of the three subtypes carries an auth app id. The checks run in order, and any
        // other result, or null, gives "".
        if (result instanceof TokenResult.SingleAccountAppResult) {
            return ((TokenResult.SingleAccountAppResult) result).getAuthAppId();
        }
        if (result instanceof TokenResult.MultiAccountAppResult) {
            return ((TokenResult.MultiAccountAppResult) result).getAuthAppId();
        }
        if (result instanceof TokenResult.Error) {
            return ((TokenResult.Error) result).getAuthAppId();
        }
        return "";
    }

    /** The error type of a failed read; a read that found accounts has none (""). */
    public static String errorType(TokenResult result) {
        if (result instanceof TokenResult.Error) {
            // name() gives the constant's declared name, e.g. NO_AVAILABLE_TOKEN.
            return ((TokenResult.Error) result).getErrorType().name();
        }
        // A null result also gives "".
        return "";
    }
}
