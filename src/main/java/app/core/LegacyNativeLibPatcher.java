/*
 * Adds directories to a class loader's native library search path. It reads the
 * nativeLibraryDirectories File array reflectively from BaseDexClassLoader's pathList object,
 * merges in the colon-separated requested paths, and writes a new array back. Any exception during
 * lookup or access makes the method return false without setting the field.
 */
package app.core;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LegacyNativeLibPatcher implements NativeLibPathPatcher {
    @Override // app.core.NativeLibPathPatcher
    public boolean addNativeLibraryPaths(ClassLoader base, String paths, boolean isMainLibDir) {
        // Locking on the class object keeps calls made through this class from interleaving their
        // read-modify-write of the field.
        synchronized (LegacyNativeLibPatcher.class) {
            try {
                Field pathlistField = ReflectUtils.findFieldInHierarchy(BaseDexClassLoader.class, "pathList");
                Object pathlistValue = pathlistField.get(base);
                Field libraryDirectoriesField = ReflectUtils.findFieldInHierarchy(pathlistValue.getClass(), "nativeLibraryDirectories");
                Object libraryDirectoriesValue = libraryDirectoriesField.get(pathlistValue);
                File[] nativeLibraryDirectories;
                if (libraryDirectoriesValue == null) {
                    nativeLibraryDirectories = new File[0];
                } else {
                    nativeLibraryDirectories = (File[]) libraryDirectoriesValue;
                }
                // A null path list is treated as an empty string, which splits into a single empty
                // entry.
                if (paths == null) {
                    paths = "";
                }
                String[] pathsArray = paths.split(":");
                List<File> pathsWillBeAdded = new ArrayList<>(pathsArray.length);
                List<File> nativeLibraryDirs = Arrays.asList(nativeLibraryDirectories);
                for (String pathStr : pathsArray) {
                    File file = new File(pathStr);
                    // A missing directory is created on disk here. The duplicate check covers only
                    // the existing directories, not earlier entries of the same request, so
                    // "/a:/a" can add /a twice.
                    if ((file.exists() || file.mkdirs()) && !nativeLibraryDirs.contains(file)) {
                        pathsWillBeAdded.add(file);
                    }
                }
                int pathsWillBeAddedSize = pathsWillBeAdded.size();
                List<File> allLibraryDirs = new ArrayList(nativeLibraryDirectories.length + pathsWillBeAddedSize);
                // Example: with existing [/sys] and paths "/x", isMainLibDir true gives [/x, /sys]
                // and false gives [/sys, /x].
                if (isMainLibDir) {
                    allLibraryDirs.addAll(pathsWillBeAdded);
                    Collections.addAll(allLibraryDirs, nativeLibraryDirectories);
                } else {
                    Collections.addAll(allLibraryDirs, nativeLibraryDirectories);
                    allLibraryDirs.addAll(pathsWillBeAdded);
                }
                libraryDirectoriesField.set(pathlistValue, allLibraryDirs.toArray(new File[0]));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
