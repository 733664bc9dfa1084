/*
 * Two-value state that chooses which action the profile button shows.
 */
package app.core;

/**
 * What the author profile's button offers: following the author, or a message once followed.
 */
public enum FollowButtonState {
    FOLLOW,
    MESSAGE
}
