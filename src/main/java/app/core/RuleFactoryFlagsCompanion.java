package app.core;

/**
 * Companion of RuleFactoryFlags; holds no state of its own.
 */
public final class RuleFactoryFlagsCompanion {
}
