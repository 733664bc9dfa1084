/*
 * Three migration region states, with a shared MigrationStatusParser instance.
 */
package app.core;

public enum MigrationRegion {
    us,
    nonUs,
    migrated;

    public static final MigrationStatusParser helper = new MigrationStatusParser();
}
