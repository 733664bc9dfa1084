/*
 * Holds a config key's metadata as final fields, each set once in the constructor.
 */
package com.bytedance.ies.abmock;

/**
 * One registered config key of core.ConfigRegistry: its value type, its default, whether it is read
 * at launch (LaunchConfigKeys collects those) and whether it is a hybrid AB key. The first flag is
 * read by nobody.
 */
public final class ConfigItem {
    /**
     * The value type under which the key's value is saved and read.
     */
    public final SaveConfigType.ConfigType type;
    /**
     * Held as Object, so readers cast it to the Java type that matches type.
     */
    public final Object defaultValue;
    public final boolean isLaunch;
    public final boolean isHybrid;

    public ConfigItem(SaveConfigType.ConfigType type, Object defaultValue, boolean experiment, boolean isLaunch, boolean isHybrid) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.isLaunch = isLaunch;
        this.isHybrid = isHybrid;
    }
}
