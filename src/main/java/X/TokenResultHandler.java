/*
 * A one-step forwarder: the result goes straight to the request, unchanged.
 */
package X;

import com.bytedance.sdk.account.TokenResult;

/**
 * Hands a token read (from the preload or a fresh read) to the auto-login request.
 */
public final class TokenResultHandler {
    private TokenResultHandler() {
    }

    public static void handle(TokenResult result, AutoLoginRequest request) {
        request.onTokenResult(result);
    }
}
