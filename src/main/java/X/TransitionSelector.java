/*
 * currentType returns the volatile static type as last written; until it is set it holds 0, which
 * means no animation.
 */
package X;

/**
 * The exit transition of the splash ad screen, chosen by the splash ad layer for the current ad:
 * 1 and 2 are the two exit animations, anything else none.
 */
public final class TransitionSelector {
    public static volatile int type;

    private TransitionSelector() {
    }

    public static int currentType() {
        return type;
    }
}
