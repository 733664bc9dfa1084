/*
 * Indexed as map[placement - 1]; a placement outside the four listed throws
 * ArrayIndexOutOfBoundsException.
 */
package X;

/**
 * Switch map over TooltipPlacement (index placement - 1) for a tooltip that does not fit: the opposite side (TOP -> 4,
 * BOTTOM; BOTTOM -> 3, TOP; START -> 1, END; END -> 2, START).
 */
public final class FallbackPlacementMap {
    public static final int[] map = {4, 3, 1, 2};

    private FallbackPlacementMap() {
    }
}
