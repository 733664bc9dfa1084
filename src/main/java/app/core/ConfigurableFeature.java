package app.core;

public class ConfigurableFeature implements FeatureGate {
    @Override
    public ConfigSources config() {
        return null;
    }

    @Override
    public boolean enable() {
        // Enabled only when the runtime instance is also a ConfigProvider5.
        return this instanceof ConfigProvider5;
    }
}
