/*
 * Callback that adds each found native library file to its SplitLibraryCollector's collected set
 * and, whenever the file does not already exist, sets the collector's shared extracted flag to
 * false.
 */
package app.core;

import java.io.File;

public final class LibraryFoundCallback implements NativeLibraryCallback {
    public final SplitLibraryCollector owner;

    public LibraryFoundCallback(SplitLibraryCollector splitLibraryCollector) {
        this.owner = splitLibraryCollector;
    }

    @Override
    public final void onLibraryFound(NativeLibraryEntry libraryInfo, File extractedFile, boolean exists) {
        SplitLibraryCollector splitLibraryCollector = this.owner;
        splitLibraryCollector.collected.add(extractedFile);
        if (!exists) {
            splitLibraryCollector.extracted.set(false);
        }
    }
}
