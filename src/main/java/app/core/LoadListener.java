package app.core;

/**
 * Listener handed to NativeLibraryManager.init; the loader keeps it while native libraries are loaded.
 */
public final class LoadListener {
}
