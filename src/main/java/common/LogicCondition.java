/*
 * A composite node of the condition tree. Each child may itself be a LogicCondition, so conditions
 * nest to any depth.
 */
package common;

import java.util.List;

/**
 * Conditions joined by a logic (and / or / not).
 */
public final class LogicCondition extends ConditionModel {
    public final ConditionLogic logic;
    public final List<ConditionModel> conditions;

    public LogicCondition(ConditionLogic logic, List<ConditionModel> conditions) {
        this.logic = logic;
        this.conditions = conditions;
    }
}
