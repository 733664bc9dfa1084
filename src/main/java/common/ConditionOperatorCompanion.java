package common;

/**
 * Companion of ConditionOperator (the deserializer maps the names itself).
 */
public final class ConditionOperatorCompanion {
}
