/*
 * Fills in defaulted arguments for a challenge fetch and forwards the call unchanged otherwise to
 * the given ChallengeApi; bits in defaultMask choose which arguments are replaced.
 */
package app.core;

import ttp.orbu.sdk.app.framework.network.request.challenge.ChallengeResponse;

/** Default parameter implementations for challenge API methods. */
public final class ChallengeApiDefaults {
    /** Fetches a challenge from the server. Supports default parameter values via bitmask. */
    public static Object fetchChallenge(
            ChallengeApi instance,
            String apiVersionPathParameter,
            String appId,
            String targetResource,
            String clientVersion,
            String appVersion,
            String xOs,
            ContinuationCallback2<? super NetworkResponse<ChallengeResponse>> continuation,
            int defaultMask,
            Object defaults) {
        // Any non-null defaults object is rejected before any argument is touched.
        if (defaults != null) {
            throw new UnsupportedOperationException("");
        }
        // Example: a mask of 40 (8 plus 32) replaces clientVersion and xOs but keeps the caller's
        // appVersion.
        if ((defaultMask & 8) != 0)
            clientVersion = "1.0.2";
        if ((defaultMask & 16) != 0)
            appVersion = null;
        if ((defaultMask & 32) != 0)
            xOs = "android";
        // Arguments whose bits are clear, including bits 1, 2 and 4, pass through as given.
        return instance.fetchChallenge(apiVersionPathParameter, appId, targetResource, clientVersion, appVersion, xOs, continuation);
    }
}
