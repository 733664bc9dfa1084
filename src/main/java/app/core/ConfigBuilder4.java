package app.core;

/**
 * Builds ConfigDefault messages, starting from its shared default instance.
 */
public final class ConfigBuilder4 extends MessageBuilder implements BuilderContract {
    public ConfigBuilder4() {
        super(ConfigDefault.defaultInstance);
    }
}
