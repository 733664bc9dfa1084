package app.core;

/**
 * Disposal method applied to a frame after it has been rendered.
 */
public enum DisposeMode {
    /**
     * The rendered frame stays in place for the next one.
     */
    DISPOSE_DO_NOT,
    DISPOSE_TO_BACKGROUND,
    DISPOSE_TO_PREVIOUS,
}
