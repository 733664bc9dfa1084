/*
 * Uses the same masked check on its own key. A stored 3 enables bits 1, 2 and 3 but not 4, and a
 * bit of 0 always tests true.
 */
package X;

/**
 * The Jato GC-blocking feature bits (settings key ul_jato_block_gc_feature, an int, 0 by default):
 * isEnabled(bit) is true when the bit is set.
 */
public final class JatoGate {
    private JatoGate() {
    }

    public static boolean isEnabled(int bit) {
        return (AbTestManager.getInstance().getIntValue(31744, "ul_jato_block_gc_feature", true, 0) & bit) == bit;
    }
}
