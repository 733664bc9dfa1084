/*
 * Kinds of video event; flushPending records buffered entries as VIDEO_REQUEST.
 */
package app.core;

public enum VideoEventType {

    VIDEO_REQUEST,
    VIDEO_PLAY_QUALITY,
    VIDEO_REQUEST_RESPONSE
}
