package app.core;

/**
 * Shared mutable flags, both false until set.
 */
public final class ConfigHolder6 {
   public static final RuleFactoryFlagsCompanion Companion = new RuleFactoryFlagsCompanion();
   public static ConfigHolder6 instance = new ConfigHolder6();
   public boolean enabled;
   public boolean debugEnabled;
}
