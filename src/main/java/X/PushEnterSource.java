/*
 * Names the single source a push permission prompt is recorded with.
 */
package X;

/**
 * Where a push permission prompt comes from.
 */
public enum PushEnterSource {
    REPOST_FINISH
}
