package X;

/**
 * A part of the spec-act (special activity) feature that lives as long as the feature: the pendant
 * managers and the touch points manager. No member of it is called here.
 */
public interface SpecActLifecycle {
}
