/*
 * Lists directories under a local path for the ListFetcher interface. fetch returns only the
 * immediate subdirectories, optionally limited to the given names. fetchCached walks the whole
 * tree top-down through FileNameFilter and FilePathMapper. Both run their worker inside a result
 * box; a failure is logged under the class tag and rethrown wrapped with the path. A path that is
 * missing or not a directory yields an empty list.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class LocalFileLister
implements ListFetcher {

    public final String tag = ClassRefs.of(LocalFileLister.class).getSimpleName();

    /**
     * Example: for "/data/x" holding folders a and b and file c.txt, the list [a] returns
     * ["/data/x/a"], and an empty list returns both folder paths.
     */
    private List<String> listLocalFilesPaths(String string, List<String> list) {
            File file = new File(string);
            if (file.exists() && file.isDirectory()) {
                HashSet<String> hashSet = ListUtils4.toHashSet(list);
                // listFiles returns null on an I/O error, which falls through to an empty list.
                File[] fileArrayOrNull = file.listFiles();
                if (fileArrayOrNull != null) {
                    ArrayList<File> directories = new ArrayList<>();
                    for (File file2 : fileArrayOrNull) {
                        if (!file2.isDirectory()) continue;
                        // An empty name list disables filtering; otherwise a folder must match a
                        // listed name exactly.
                        if (!(list.isEmpty() || hashSet.contains(file2.getName()))) continue;
                        directories.add(file2);
                    }
                    ArrayList<String> paths = new ArrayList<>(IterableSizeUtils.sizeOrDefault(directories, 10));
                    for (File directory : directories) {
                        paths.add(directory.getPath());
                    }
                    List<String> result = ListUtils4.toListOrNull(paths);
                    // A null from toListOrNull falls back to the shared empty list.
                    if (result == null) {
                        result = EmptyStringList.INSTANCE;
                    }
                    return result;
                }
                return EmptyStringList.INSTANCE;
            }
            return EmptyStringList.INSTANCE;
        }

    /**
     * Unlike listLocalFilesPaths, this descends through every level, filtering each walked entry
     * with both the name list and its set form.
     */
    private List<String> listLocalFilePathsCached(String string, List<String> list) {
            File file = new File(string);
            if (file.exists() && file.isDirectory()) {
                HashSet<String> hashSet = ListUtils4.toHashSet(list);
                FileNameFilter fileNameFilter = new FileNameFilter(list, hashSet);
                ItemSequence filteredFiles = SequenceUtils.filterSequenceIndexed(FileWalkers.walkTopDown(file), fileNameFilter);
                FilePathMapper filePathMapper = FilePathMapper.INSTANCE;
                return SequenceUtils.toList(new MappedSequence<>(filteredFiles, filePathMapper));
            }
            return EmptyStringList.INSTANCE;
        }

    @Override
    public Object fetch(String path, List<String> list, SuspendContinuation<? super List<String>> continuation) {
        // The outer catch passes every throwable, including the wrapping exception below, to
        // sneakyThrow so it leaves the method unchanged.
        try {
            Object result;
            try {
                result = this.listLocalFilesPaths(path, list);
            }
            catch (Throwable error) {
                // Errors raised while listing are captured here, then recovered by exceptionOf.
                result = new FailureResult2(error);
            }
            Throwable throwable = ResultBox.exceptionOf(result);
            if (throwable == null) return result;
            String message = "Error while listing the folders under the path: " + path;
            TtpLogger.INSTANCE.error(message, this.tag, throwable);
            // The original throwable becomes the cause, with the failing path attached.
            throw new FolderListingException(path, throwable);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object fetchCached(String path, List<String> list, SuspendContinuation<? super List<String>> continuation) {
        try {
            Object result;
            try {
                result = this.listLocalFilePathsCached(path, list);
            }
            catch (Throwable error) {
                result = new FailureResult2(error);
            }
            Throwable throwable = ResultBox.exceptionOf(result);
            // A successful listing is returned as the Object result.
            if (throwable == null) return result;
            String message = "Error while listing the files under the folder path: " + path;
            TtpLogger.INSTANCE.error(message, this.tag, throwable);
            // Wraps the cause with the folder path for the caller.
            throw new FileListingException(path, throwable);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes this cast at runtime, so the original throwable object
        // propagates without a checked declaration.
        throw (T) thrown;
    }
}
