/*
 * Triggers are told apart by enum constant, and their declaration order fixes their ordinals.
 */
package app.core;

/**
 * User actions that may trigger the install of the feature modules waiting for them.
 */
public enum FeedDiggEvent {
    MAIN_ACTIVITY_RESUME,
    FEED_DIGG,
    ENTER_OTHER_PROFILE
}
