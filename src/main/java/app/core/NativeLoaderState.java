/*
 * Holds the lists that an installed loader shares with NativeLibraryManager, each guarded by
 * synchronising on the list itself. loadNative loads a library after recursively loading its
 * registered dependencies.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * An installed native loader: the zip files searched for libraries and each library's
 * dependencies. NativeLibraryManager falls back to System.loadLibrary while none is installed.
 */
public final class NativeLoaderState {
    /**
     * This class never assigns it. While it is null, every manager call skips the zip and
     * dependency lists.
     */
    public static volatile NativeLoaderState INSTANCE;

    public final List<ZipFile> zipFiles = new ArrayList<>();
    public final List<LibraryEntry> libraryEntries = new ArrayList<>();
    public final LoadListener listener;
    /**
     * NativeLibraryManager.loadZipFiles sets it back to null after adding archives.
     */
    public volatile Object cache;

    public NativeLoaderState(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the registered dependencies of a library before the library itself.
     */
    public final void loadNative(String libName) {
        // The list lock is released before any loading, so System.loadLibrary never runs while the
        // lock is held.
        List<String> dependencies = null;
        synchronized (libraryEntries) {
            for (LibraryEntry entry : libraryEntries) {
                if (entry.name.equals(libName)) {
                    dependencies = entry.getDependencies();
                    break;
                }
            }
        }
        if (dependencies != null) {
            for (String dependency : dependencies) {
                // Loading is depth-first. If a depends on b and b depends on c, the order is c, b,
                // a.
                loadNative(dependency);
            }
        }
        System.loadLibrary(libName);
    }

    /**
     * Closes a lock file's channel or file; null is skipped and a failed close is ignored.
     */
    public final void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
