/*
 * Keeps static flags shared across threads; volatile makes each write visible to the next read on
 * any thread.
 */
package common;

/**
 * The account panel flags read once at launch (AccountGetPartSpValueTask): whether a login flow
 * must resume and at which schema, and whether the account panel is due. The account service uses
 * them only once.
 */
public final class AccountPanelState {
    public static volatile boolean consumed;
    /**
     * Boxed Booleans can be null, a third state apart from true and false, so readers must check
     * for null before unboxing.
     */
    public static volatile Boolean needResume;
    public static volatile String resumeSchema;
    public static volatile Boolean showAccountPanel;

    private AccountPanelState() {
    }
}
