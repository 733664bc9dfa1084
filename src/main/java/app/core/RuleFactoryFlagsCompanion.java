package app.core;

/**
 * Companion of ConfigHolder6; holds no state of its own.
 */
public final class RuleFactoryFlagsCompanion {
}
