/*
 * Resolves a rule definition from an optional priority and reports its own priority.
 */
package app.core;

public interface RuleDefinitionResolver {
    int getPriority();

    /**
     * priority may be null when the caller wants the default.
     */
    RuleDefinition resolve(Integer priority);
}
