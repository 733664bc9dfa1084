/*
 * Single-constant enum naming the only notice source in use.
 */
package X;

/** Where a notice in the policy-notice queue comes from. */
public enum PolicyNoticeSource {
    POLICY_NOTICE
}
