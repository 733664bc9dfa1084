/*
 * Two constants, POSTS and LIKES, with no fields or methods of their own.
 */
package app.core;

/**
 * Which list of the author a profile tab shows: their posts or the videos they liked.
 */
public enum RequestContext {
    POSTS,
    LIKES
}
