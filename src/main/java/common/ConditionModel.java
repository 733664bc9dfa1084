package common;

/**
 * One condition of a hybrid engine rule: a logic over conditions or a test of one field.
 */
public abstract class ConditionModel {
}
