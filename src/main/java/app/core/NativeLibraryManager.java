/*
 * Static front for native library setup and loading. init records a context, a library name and a
 * listener once. loadZipFiles and registerDependencies feed archives and dependency lists to the
 * installed NativeLoaderState. The load methods pass names to that state, or straight to
 * System.loadLibrary when no state is installed. getLinkErrors copies the link errors
 * TrackedLinkError collects.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Static entry points for loading native libraries, delegating to
 * {@link NativeLoaderState} when an instance is installed.
 */
public final class NativeLibraryManager {

    /**
     * Guards only the already-initialised check in init. The assignments that follow run outside
     * the lock.
     */
    public static final Object initLock = new Object();
    /**
     * Non-null once init has succeeded, and volatile, so other threads see it without taking
     * initLock.
     */
    public static volatile String loadedLibraryName;
    public static Context appContext;
    public static LoadListener loadListener;

    /**
     * Does nothing without an installed state or with an empty list. Null, empty and missing paths
     * are skipped, and a file that fails to open does not stop the rest.
     */
    public static void loadZipFiles(List<String> zipPaths) {
        NativeLoaderState state = NativeLoaderState.INSTANCE;
        if (state != null && !zipPaths.isEmpty()) {
            // The list lock is held for the whole loop, so other code that synchronises on it sees
            // the new archives appended together.
            synchronized (state.zipFiles) {
                for (int i = 0; i < zipPaths.size(); i++) {
                    String path = zipPaths.get(i);
                    if (path != null && !path.isEmpty()) {
                        File file = new File(path);
                        if (file.exists()) {
                            try {
                                List<ZipFile> list = state.zipFiles;
                                // Each opened archive stays open in the list. Paths are not
                                // deduplicated, so passing the same path twice adds two entries.
                                ZipFile zf = new ZipFile(file);
                                list.add(zf);
                                state.listener.getClass();
                            } catch (IOException e) {
                                LoadListener l = state.listener;
                                file.getName();
                                file.length();
                                file.exists();
                                l.getClass();
                            }
                        }
                    }
                }
            }

            // Cleared whenever a state exists and the list is non-empty, even if no file opened.
            state.cache = null;
        }

    }

    /**
     * The first registration for a name wins, and later calls for that name keep its dependencies.
     */
    public static void registerDependencies(String libName, List<String> deps) {
        NativeLoaderState state = NativeLoaderState.INSTANCE;
        // Null or empty names, and calls made before a state is installed, are ignored. The deps
        // list goes to LibraryEntry as given.
        if (state != null && libName != null && !libName.isEmpty()) {
            synchronized (state.libraryEntries) {
                Iterator iterator = state.libraryEntries.iterator();

                LibraryEntry entry;
                do {
                    if (!iterator.hasNext()) {
                        List<LibraryEntry> list = state.libraryEntries;
                        entry = new LibraryEntry(libName, deps);
                        list.add(entry);
                        return;
                    }

                    // A linear scan under the list lock. For example, registering "a", then "b",
                    // then "a" again leaves two entries, and the first "a" keeps its list.
                    entry = (LibraryEntry) iterator.next();
                } while (!entry.name.equals(libName));

            }

        }
    }

    /**
     * Returns a snapshot copied under the list's lock.
     */
    public static UnsatisfiedLinkError[] getLinkErrors() {
        List<? extends UnsatisfiedLinkError> list = TrackedLinkError.instances;
        synchronized (list) {
            // A zero-length array lets toArray allocate one of exactly the right size.
            return list.toArray(new UnsatisfiedLinkError[0]);
        }
    }

    /**
     * Once a name is recorded, later calls return early. Before that, a null context or name
     * throws.
     */
    public static void init(Context context, String libraryName, LoadListener listener) {
        Object lockObj = initLock;
        synchronized (lockObj) {
            if (loadedLibraryName != null) {
                return;
            }
        }

        // Reached only on a first init. Context and name must both be non-null before anything is
        // recorded, so a failed call leaves all three fields unset.
        if (context != null) {
            if (libraryName != null) {
                appContext = context;
                // appContext is written before the volatile loadedLibraryName, so a thread that
                // reads a non-null name also sees that context.
                loadedLibraryName = libraryName;
                loadListener = listener;
                return;
            }
        }

        throw new IllegalStateException("");
    }

    public static void loadLibrary(String libName) {
        // No context is offered, so this path never changes appContext.
        loadLibraryInternal(null, libName, false);
    }

    public static void loadLibraryWithContext(Context context, String libName) {
        loadLibraryInternal(context, libName, true);
    }

    public static void loadLibraryInternal(Context context, String libName, boolean hasContext) {
        // A context passed here is kept only if none was recorded yet.
        if (hasContext && appContext == null) {
            appContext = context;
        }

        NativeLoaderState state = NativeLoaderState.INSTANCE;
        // Without an installed state, System.loadLibrary is used whether or not a listener is set.
        if (state != null) {
            // With a state installed, the dependencies registered through registerDependencies are
            // loaded before the library itself.
            state.loadNative(libName);
        } else if (loadListener != null) {
            System.loadLibrary(libName);
        } else {
            System.loadLibrary(libName);
        }

    }
}
