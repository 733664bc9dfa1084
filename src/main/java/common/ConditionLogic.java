/*
 * Lists how conditions combine; the Companion constant holds one shared companion instance.
 */
package common;

/**
 * How a logic condition joins its conditions; UNKNOWN for a name the engine does not know.
 */
public enum ConditionLogic {
    AND,
    OR,
    NOT,
    UNKNOWN;

    public static final ConditionLogicCompanion Companion = new ConditionLogicCompanion();
}
