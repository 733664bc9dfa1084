/*
 * isEnabled reads the setting afresh on each call and requires every bit of the argument to be
 * set. For example, with a stored value of 8, bit 9 gives 8 & 9 = 8, which is not 9, so the result
 * is false.
 */
package X;

/**
 * The Jato feature bits (settings key jato_enable_feature, an int, 0 by default): 1 disables class
 * verification, 8 shrinks the VM, 16 tunes the texture buffer queue. isEnabled(bit) is true when the
 * bit is set.
 */
public final class JatoFlags {
    private JatoFlags() {
    }

    public static boolean isEnabled(int bit) {
        return (AbTestManager.getInstance().getIntValue(31744, "jato_enable_feature", true, 0) & bit) == bit;
    }
}
