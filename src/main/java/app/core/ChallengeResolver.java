/*
 * Single-method contract turning an old and a new key string into a KeyRecord.
 */
package app.core;

public interface ChallengeResolver {
    KeyRecord resolveChallenge(String oldKey, String newKey);
}
