package app.core;

public interface Resolver2 {
    int getPriority();

    /**
     * priority may be null when the caller wants the default.
     */
    RuleDefinition resolve(Integer priority);
}
