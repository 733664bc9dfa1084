/*
 * Lists the string operators a field condition can use, with UNKNOWN for anything else.
 */
package common;

/**
 * Operator of a dynamic rule condition; each known one has its OperatorMatcher.
 */
public enum ConditionOperator {
    Contains,
    Equal,
    In,
    StartWith,
    EndWith,
    UNKNOWN;

    public static final ConditionOperatorCompanion Companion = new ConditionOperatorCompanion();
}
