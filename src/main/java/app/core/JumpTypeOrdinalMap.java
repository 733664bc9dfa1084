/*
 * Builds a table indexed by JumpType ordinal that gives five constants the case numbers 1 to 5, so
 * branching code can switch on small fixed numbers; all other slots stay 0.
 */
package app.core;

public final class JumpTypeOrdinalMap {
    public static final int[] $SwitchMap$core$JumpType;

    static {
        int[] caseNumbers = new int[JumpType.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0.
        try {
            caseNumbers[JumpType.Continue.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            caseNumbers[JumpType.ApproveIf.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            caseNumbers[JumpType.RejectIf.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            caseNumbers[JumpType.JumpIf.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            caseNumbers[JumpType.ReturnCodeIf.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$core$JumpType = caseNumbers;
    }
}
