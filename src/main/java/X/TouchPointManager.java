package X;

/**
 * The touch point (entry point) side of a pendant, made by BasePendantManager.createTouchPoint.
 */
public interface TouchPointManager {
}
