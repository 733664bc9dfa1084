/*
 * Below API 23, finds split native library folders under the app's files directory whose files
 * have long absolute paths, records them in installedLibraries and copies their files into one
 * shared directory. The version directory comes from splitVersion and the target directory from
 * nativeLibraryMarker. Each step builds a new list from the previous one: subdirectories,
 * SplitFolder wrappers, folders with a long path, their names, then all their files. On API 23 and
 * above the method returns at once and changes nothing.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NativeLibraryInstaller {

    /**
     * Computed once, when the class loads.
     */
    public static final boolean isApi23OrAbove = Build.VERSION.SDK_INT >= 23;

    /**
     * Static and shared across calls; entries are keyed by folder name, so a later call for the
     * same folder replaces its value, and insertion order is kept.
     */
    public static final Map<String, File> installedLibraries = new LinkedHashMap<>();

    // Version segment of the splitcompat native library path
    public static final LazyValue splitVersion = LazyFactory.lazyWithMode(
            LazyMode.PUBLICATION,
            new SplitVersionSupplier()
    );

    // Directory the long-path native libraries are copied to
    public static final LazyValue nativeLibraryMarker = LazyFactory.lazyWithMode(
            LazyMode.PUBLICATION,
            new NativeLibraryDirSupplier()
    );

    public static void installNativeLibraries(Context context) throws IOException {
        if (isApi23OrAbove) {
            return;
        }

        int version = ((Number) splitVersion.getValue()).intValue();
        // For example, version 3 gives splitcompat/3/native-libraries/ under getFilesDir.
        String splitcompatPath = "splitcompat/" + version + "/native-libraries/";
        File baseDir = context.getFilesDir();
        File[] listedFiles = new File(baseDir, splitcompatPath).listFiles();

        Iterable remainingFolders;
        // listFiles returns null when the path is missing or is not a directory; the empty list
        // used then lets every later step run with nothing to do.
        if (listedFiles != null) {
            remainingFolders = new ArrayList();
            int index = 0;
            int length = listedFiles.length;
            while (true) {
                if (index >= length) {
                    break;
                }
                File entry = listedFiles[index];
                // Plain files directly under the version directory are ignored.
                if (entry.isDirectory()) {
                    ((List) remainingFolders).add(entry);
                }
                index++;
            }
        } else {
            remainingFolders = EmptyStringList.INSTANCE;
        }

        int folderCount = CollectionsKt.collectionSizeOrDefault(remainingFolders, 10);
        ArrayList splitFolders = new ArrayList(folderCount);
        Iterator iterator = ((Iterable) remainingFolders).iterator();
        while (true) {
            boolean hasMore = iterator.hasNext();
            if (!hasMore) {
                break;
            }
            File currentFolder = (File) iterator.next();
            SplitFolder splitFolder = new SplitFolder(currentFolder);
            splitFolders.add(splitFolder);
        }

        ArrayList longPathFolders = new ArrayList();

        Iterator folderIterator = splitFolders.iterator();
        while (true) {
            boolean hasMoreFolders = folderIterator.hasNext();
            if (!hasMoreFolders) {
                break;
            }

            Object candidate = folderIterator.next();
            List<File> filesList = ((SplitFolder) candidate).files;
            // The flag is true when files is not a Collection or is non-empty, so folders with no
            // files are skipped.
            boolean isEmpty = !(filesList instanceof Collection) || !filesList.isEmpty();

            if (isEmpty) {
                Iterator fileIterator = filesList.iterator();
                while (true) {
                    if (!fileIterator.hasNext()) {
                        break;
                    }
                    File file = (File) fileIterator.next();
                    String path = file.getAbsolutePath();
                    int pathLength = path.length();
                    // One path of 128 characters or more selects the whole folder; for example
                    // paths of 90 and 130 characters select it, and the scan stops at the first
                    // long one so the folder is added once.
                    if (pathLength >= 128) {
                        longPathFolders.add(candidate);
                        break;
                    }
                }
            }
        }

        Iterator libIterator = longPathFolders.iterator();
        while (true) {
            boolean hasNext = libIterator.hasNext();
            if (!hasNext) {
                break;
            }
            SplitFolder folder = (SplitFolder) libIterator.next();
            Map<String, File> libsMap = installedLibraries;
            String folderName = folder.name;
            // Every selected folder maps to the same target directory value.
            Object marker = nativeLibraryMarker.getValue();
            ((Map) libsMap).put(folderName, marker);
        }

        int folderNameCount = CollectionsKt.collectionSizeOrDefault(longPathFolders, 10);
        ArrayList folderNames = new ArrayList(folderNameCount);
        Iterator nameIterator = longPathFolders.iterator();
        while (true) {
            boolean hasMoreNames = nameIterator.hasNext();
            if (!hasMoreNames) {
                break;
            }
            SplitFolder sf = (SplitFolder) nameIterator.next();
            String name = sf.name;
            folderNames.add(name);
        }

        Set namesSet = ListUtils4.toSet(folderNames);

        ArrayList filteredFolders = new ArrayList();
        Iterator filterIterator = longPathFolders.iterator();
        while (true) {
            boolean hasMoreFiltered = filterIterator.hasNext();
            if (!hasMoreFiltered) {
                break;
            }

            Object item = filterIterator.next();
            SplitFolder splitFolder = (SplitFolder) item;
            String splitFolderName = splitFolder.name;
            // The names come from longPathFolders itself, so each folder in that list passes this
            // test.
            boolean isInSet = namesSet.contains(splitFolderName);
            if (isInSet) {
                filteredFolders.add(item);
            }
        }

        ArrayList allFiles = new ArrayList();
        Iterator fileCollector = filteredFolders.iterator();
        while (true) {
            boolean hasMoreFolders = fileCollector.hasNext();
            if (!hasMoreFolders) {
                break;
            }
            SplitFolder folder = (SplitFolder) fileCollector.next();
            List<File> folderFiles = folder.files;
            MutableCollectionUtils.addAll(folderFiles, allFiles);
        }

        // Copy each native library file to the target directory
        Iterator copyIterator = allFiles.iterator();
        while (true) {
            boolean hasNext = copyIterator.hasNext();
            if (!hasNext) {
                break;
            }

            File nativeLibFile = (File) copyIterator.next();
            // A TempFileBody thrown while copying one file is caught inside the loop, so copying
            // goes on with the remaining files.
            try {
                File targetDir = (File) nativeLibraryMarker.getValue();
                // Only the file name is kept, so files with the same name from different folders
                // map to the same destination.
                String fileName = nativeLibFile.getName();
                File destFile = FileHashUtils.childFile(targetDir, fileName);
                FileHashUtils.copy(nativeLibFile, destFile, true, 4);
            } catch (TempFileBody e) {
            }
        }
    }
}
