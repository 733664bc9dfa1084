package app.core;

public final class GearConfig2 {
    /**
     * One shared, mutable GearSettings instance whose fields are plain, not volatile.
     */
    public static final GearSettings settings = new GearSettings();

}
