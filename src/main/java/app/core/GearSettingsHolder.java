/*
 * Static holder for a single GearSettings instance created when the class loads.
 */
package app.core;

public final class GearSettingsHolder {
    /**
     * One shared, mutable GearSettings instance whose fields are plain, not volatile.
     */
    public static final GearSettings settings = new GearSettings();

}
