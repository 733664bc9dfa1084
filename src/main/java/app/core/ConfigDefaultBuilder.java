/*
 * Adds no members of its own; all building behaviour, including what BuilderContract needs, comes
 * from MessageBuilder.
 */
package app.core;

/**
 * Builds ConfigDefault messages, starting from its shared default instance.
 */
public final class ConfigDefaultBuilder extends MessageBuilder implements BuilderContract {
    public ConfigDefaultBuilder() {
        super(ConfigDefault.defaultInstance);
    }
}
