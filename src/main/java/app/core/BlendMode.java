package app.core;

/** Determines how a frame is combined with the previous contents of the underlying canvas. */
public enum BlendMode {
    BLEND_WITH_PREVIOUS,
    /**
     * The frame's pixels replace the area they cover instead of being combined with it.
     */
    NO_BLEND,
}
