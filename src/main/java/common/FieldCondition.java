/*
 * Immutable: field, value and operator are fixed at construction, and an operator of UNKNOWN
 * stands for a name the engine did not know.
 */
package common;

import com.bytedance.pumbaa.hybrid.engine.api.model.ValueModel;

/**
 * A test of one field against a value with an operator.
 */
public final class FieldCondition extends ConditionModel {
    public final String field;
    public final ValueModel value;
    public final ConditionOperator operator;

    public FieldCondition(String field, ValueModel value, ConditionOperator operator) {
        this.field = field;
        this.value = value;
        this.operator = operator;
    }
}
