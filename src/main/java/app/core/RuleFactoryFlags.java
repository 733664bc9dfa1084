/*
 * Two booleans on a shared static instance; since the field is not final, callers can swap the
 * instance.
 */
package app.core;

/**
 * Shared mutable flags, both false until set.
 */
public final class RuleFactoryFlags {
   public static final RuleFactoryFlagsCompanion Companion = new RuleFactoryFlagsCompanion();
   public static RuleFactoryFlags instance = new RuleFactoryFlags();
   public boolean enabled;
   public boolean debugEnabled;
}
