package app.core;

/**
 * Listener handed to LibraryLoader2.init; the loader keeps it while native libraries are loaded.
 */
public final class LoadListener {
}
