package app.core;

/**
 * Marker type: it adds nothing to ConfigItem3 and only narrows ConfigEntrySource's type bound.
 */
public interface ConfigEntry extends ConfigItem3 {

}
