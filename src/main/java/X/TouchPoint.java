package X;

/**
 * A touch point shown by a pendant or view model.
 */
public interface TouchPoint {
}
