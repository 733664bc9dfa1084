/*
 * Stored region and its source, empty by default and filled during sandbox setup.
 */
package app.core;

public final class StoreRegion {
    public static String region = "";
    public static String regionSource = "";
}
