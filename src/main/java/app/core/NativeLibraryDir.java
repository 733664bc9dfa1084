/*
 * Library source rooted at the application's native library directory, which is read from the
 * context of the given cached file source, and keeping that source's flags as its load flags.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public final class NativeLibraryDir extends LibrarySource {
    public final CachedFileSource source;
    public final File libraryDir;
    public final int loadFlags;

    public NativeLibraryDir(CachedFileSource source, LoaderOptions options)
            throws IOException {
        super(source, options);
        this.source = source;
        String nativeLibraryDir = source.context.getApplicationInfo().nativeLibraryDir;
        this.libraryDir = new File(nativeLibraryDir);
        this.loadFlags = source.flags;
    }

}
