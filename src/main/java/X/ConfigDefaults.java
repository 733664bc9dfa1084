/*
 * Single-constant enum plus a volatile field holding whichever set is current.
 */
package X;

/**
 * Which set of image-pipeline defaults is in force.
 */
public enum ConfigDefaults {
    DEFAULT;

    public static volatile ConfigDefaults current;
}
