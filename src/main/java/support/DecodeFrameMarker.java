package support;

/**
 * Marks one decode step of the HEVC test (made and dropped per sample); it carries nothing.
 */
public class DecodeFrameMarker {
}
