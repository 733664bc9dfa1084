/*
 * Declares a rule set that adds nothing to BaseRuleSet.
 */
package app.core;

public final class FilterRules extends BaseRuleSet {
}
