/*
 * A static int table whose entry at index i is i + 1.
 */
package X;

/** Switch map over TooltipPlacement (index placement - 1): the arrow pair shown for TOP, BOTTOM, START, END. */
public final class PlacementSwitchMap {
    public static final int[] map = {1, 2, 3, 4};

    private PlacementSwitchMap() {
    }
}
