/*
 * The two output forms a requested frame can take.
 */
package X;

/**
 * The form a frame taken from the lite recorder is handed back in. The ordinal is what native
 * code sends and receives.
 */
public enum FrameFormat {
    /**
     * Declaration order fixes the ordinals, so reordering these constants changes the value native
     * code receives.
     */
    BITMAP,
    RGBA_LITE
}
