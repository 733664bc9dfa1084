package app.core;

/**
 * Shared mutable flags, both false until set.
 */
public final class ConfigHolder6 {
   public static final ConfigFlags2 Companion = new ConfigFlags2();
   public static ConfigHolder6 instance = new ConfigHolder6();
   public boolean enabled;
   public boolean debugEnabled;
}
