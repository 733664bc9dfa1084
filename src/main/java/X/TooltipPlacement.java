/*
 * Int constants rather than an enum; TooltipPresenter handles any other value as TOP.
 */
package X;

/** Where a tooltip sits next to its anchor (1-based: the switch maps index placement - 1). */
public final class TooltipPlacement {
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int START = 3;
    public static final int END = 4;

    private TooltipPlacement() {
    }
}
