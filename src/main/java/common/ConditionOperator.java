package common;

/**
 * Operator of a dynamic rule condition; each has its OperatorMatcher.
 */
public enum ConditionOperator {
    Contains,
    Equal,
    In,
    StartWith,
    EndWith
}
