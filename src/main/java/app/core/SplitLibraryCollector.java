/*
 * Split zip callback that walks the native libraries of one split for the given ABIs. Through
 * LibraryFoundCallback it adds each library file to the shared collected set and clears the shared
 * extracted flag whenever a library is missing.
 */
package app.core;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

public final class SplitLibraryCollector implements SplitZipCallback {
    public final NativeLibraryExtractor extractor;
    public final AtomicBoolean extracted;
    public final SplitInfo splitInfo;
    public final Set collected;

    public SplitLibraryCollector(NativeLibraryExtractor extractor, SplitInfo splitInfo, Set collected, AtomicBoolean extracted) {
        this.extractor = extractor;
        this.splitInfo = splitInfo;
        this.collected = collected;
        this.extracted = extracted;
    }

    @Override
    public final void extract(ZipFile zipFile, Set abis) throws IOException {
        this.extractor.forEachLibrary(this.splitInfo, abis, new LibraryFoundCallback(this));
    }
}
