/*
 * Gives access to the ActivityResultRegistry held by the implementing object.
 */
package app.core;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
