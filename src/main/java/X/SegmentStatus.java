package X;

/**
 * A trim of a video segment on the edit page.
 */
public final class SegmentStatus {
}
