/*
 * Only a value of exactly 0 counts as enabled; any other number turns the entry off.
 */
package X;

/**
 * Whether the auto-login entry is on: the "auto_sotl_entry_disabled" setting turns it off.
 */
public final class AutoSotlGate {
    private AutoSotlGate() {
    }

    public static boolean isEnabled() {
        return AbTestManager.getInstance().getIntValue(31744, "auto_sotl_entry_disabled", true, 0) == 0;
    }
}
