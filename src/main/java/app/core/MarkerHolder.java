package app.core;

/**
 * enabled starts true; marker stays null until assigned.
 */
public final class MarkerHolder {
    public static volatile boolean enabled = true;
    public static Marker5 marker;
}
