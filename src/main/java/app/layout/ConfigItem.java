/*
 * Holds one mutable Object value, which readers cast to its real type.
 */
package app.layout;

/**
 * One setting of the lite video editor SDK's config (X.VeliteConfig): its value.
 */
public class ConfigItem {
    public Object value;

    public ConfigItem(Object value) {
        this.value = value;
    }
}
