/*
 * Split zip callback that extracts the native libraries of one split for the given ABIs from the
 * opened zip through ZipEntryExtractor, then adds every resulting file to the caller's targets
 * set.
 */
package app.core;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

public final class SplitLibraryExtractor implements SplitZipCallback {
    public final NativeLibraryExtractor extractor;
    public final Set targets;
    public final SplitInfo splitInfo;

    public SplitLibraryExtractor(NativeLibraryExtractor extractor, Set targets, SplitInfo splitInfo) {
        this.extractor = extractor;
        this.targets = targets;
        this.splitInfo = splitInfo;
    }

    @Override
    public final void extract(ZipFile zipFile, Set abis) throws IOException {
        Set targets = this.targets;
        NativeLibraryExtractor extractor = this.extractor;
        SplitInfo splitInfo = this.splitInfo;
        // Files are gathered in a fresh set and merged only after forEachLibrary returns, so if
        // extraction throws, targets receives none of this split's files.
        HashSet extractedFiles = new HashSet();
        extractor.forEachLibrary(splitInfo, abis, new ZipEntryExtractor(extractedFiles, splitInfo, zipFile));
        targets.addAll(extractedFiles);
    }
}
