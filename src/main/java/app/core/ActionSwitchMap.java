/*
 * Builds a table from each RuleAction ordinal to a fixed case number, from Continue 1 to
 * ReturnCodeIf 5, and fills it once when the class initializes.
 */
package app.core;

public final class ActionSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // The table is sized from the enum loaded at runtime, so any slot left unassigned reads 0.
        int[] map = new int[RuleAction.values().length];
        // Each assignment has its own guard, so a constant missing at runtime raises
        // NoSuchFieldError and skips only its own slot.
        try {
            map[RuleAction.Continue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RuleAction.ApproveIf.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RuleAction.RejectIf.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RuleAction.JumpIf.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[RuleAction.ReturnCodeIf.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}
