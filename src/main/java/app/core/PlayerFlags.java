package app.core;

public final class PlayerFlags {
    /**
     * Global switch, false until assigned.
     */
    public static boolean enabled;
}
