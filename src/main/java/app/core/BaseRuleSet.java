/*
 * An empty abstract base type with no members or state.
 */
package app.core;

public abstract class BaseRuleSet {
}
