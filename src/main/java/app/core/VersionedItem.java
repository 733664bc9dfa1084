/*
 * Capability for an item described by name, version and region strings.
 */
package app.core;

public interface VersionedItem extends Capability {

    String getName();

    String getVersion();

    String getRegion();
}
