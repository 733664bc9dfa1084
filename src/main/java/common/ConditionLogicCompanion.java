package common;

/**
 * Companion of ConditionLogic (the deserializer maps the names itself).
 */
public final class ConditionLogicCompanion {
}
