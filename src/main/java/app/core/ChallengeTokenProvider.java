/*
 * A single-method interface. getToken returns a plain Object and takes a callback typed to accept
 * a String.
 */
package app.core;

/**
 * The callback is typed to accept a String.
 */
public interface ChallengeTokenProvider {
    Object getToken(ChallengeData challengeData, ContinuationCallback2<? super String> continuationCallback2);
}
