/*
 * Single-constant enum naming the only notice kind in use.
 */
package X;

/** The kind of a notice in the policy-notice queue. */
public enum PolicyNoticeType {
    POLICY_NOTICE
}
