/*
 * Holds one static dispatcher, created when the class loads and shared by all callers.
 */
package X;

/** Holds the app's one policy-notice queue. */
public final class PolicyNoticeManager {
    public static final PolicyNoticeDispatcher dispatcher = new PolicyNoticeDispatcher();

    private PolicyNoticeManager() {
    }
}
