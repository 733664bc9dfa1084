/*
 * Holds the current general config in static volatile fields, so every instance shares one value.
 * Class loading fills in the default config and its version string. clear restores both. set
 * replaces only the config and leaves configVersion unchanged.
 */
package app.core;

public final class GeneralConfigHolder implements ConfigStore {
    public static final HolderCompanion companion = new HolderCompanion();
    public static volatile GeneralConfig config;
    public static volatile String configVersion;

    @Override
    public ArtefactConfig get() {
        return config;
    }

    @Override
    public void set(ArtefactConfig value) {
        config = (GeneralConfig) value;
    }

    @Override
    public void clear() {
        ArtefactConfig value = ValidationConfigs.INSTANCE.defaultFor(ArtefactTypeConfig.INSTANCE);
        config = (GeneralConfig) value;
        configVersion = String.valueOf(config.version);
    }

    static {
        ArtefactConfig value = ValidationConfigs.INSTANCE.defaultFor(ArtefactTypeConfig.INSTANCE);
        config = (GeneralConfig) value;
        configVersion = String.valueOf(config.version);
    }
}
