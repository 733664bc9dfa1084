/*
 * Extends the native library search path of a BaseDexClassLoader through reflection on its
 * pathList object, where nativeLibraryDirectories holds a List of File. The requested
 * colon-separated directories are created if missing, then placed before the existing ones when
 * isMainLibDir is true and after them otherwise. They are stored in a CopyOnWriteArrayList that is
 * either updated in place or written back as a new list. The element array is then rebuilt from
 * new, existing and system directories with a three-parameter builder and written to
 * nativeLibraryPathElements. Any exception, including a null path string, yields false.
 */
package app.core;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeLibPathPatcherTriArg implements NativeLibPathPatcher {
    @Override // app.core.NativeLibPathPatcher
    public boolean addNativeLibraryPaths(ClassLoader base, String paths, boolean isMainLibDir) {
        try {
            Field pathlistField = ReflectUtils.findFieldInHierarchy(BaseDexClassLoader.class, "pathList");
            Object pathlistValue = pathlistField.get(base);
            Field libraryDirectoriesField = ReflectUtils.findFieldInHierarchy(pathlistValue.getClass(), "nativeLibraryDirectories");
            Object libraryDirectoriesValue = libraryDirectoriesField.get(pathlistValue);
            List<File> nativeLibraryDirectories;
            if (libraryDirectoriesValue == null) {
                nativeLibraryDirectories = new ArrayList<>();
            } else {
                nativeLibraryDirectories = (List<File>) libraryDirectoriesValue;
            }
            // A null paths argument throws NullPointerException here, and the catch turns it into
            // false.
            String[] pathsArray = paths.split(":");
            List<File> pathsWillBeAdded = new ArrayList<>(pathsArray.length);
            for (String pathStr : pathsArray) {
                File file = new File(pathStr);
                // Creates each missing directory and skips those already listed; repeats inside
                // paths itself are not filtered.
                if ((file.exists() || file.mkdirs()) && !nativeLibraryDirectories.contains(file)) {
                    pathsWillBeAdded.add(file);
                }
            }
            List<File> allLibraryDirs;
            if (isMainLibDir) {
                // In-place prepend only when the field already holds a CopyOnWriteArrayList.
                // Otherwise a new CopyOnWriteArrayList, new paths first, is written into the
                // field.
                if (nativeLibraryDirectories instanceof CopyOnWriteArrayList) {
                    nativeLibraryDirectories.addAll(0, pathsWillBeAdded);
                    allLibraryDirs = nativeLibraryDirectories;
                } else {
                    allLibraryDirs = new CopyOnWriteArrayList<>();
                    allLibraryDirs.addAll(pathsWillBeAdded);
                    allLibraryDirs.addAll(nativeLibraryDirectories);
                    libraryDirectoriesField.set(pathlistValue, allLibraryDirs);
                }
            } else if (nativeLibraryDirectories instanceof CopyOnWriteArrayList) {
                nativeLibraryDirectories.addAll(pathsWillBeAdded);
                allLibraryDirs = nativeLibraryDirectories;
            } else {
                allLibraryDirs = new CopyOnWriteArrayList<>();
                allLibraryDirs.addAll(nativeLibraryDirectories);
                allLibraryDirs.addAll(pathsWillBeAdded);
                libraryDirectoriesField.set(pathlistValue, allLibraryDirs);
            }
            Field systemNativeLibraryDirectoriesField = ReflectUtils.findFieldInHierarchy(pathlistValue.getClass(), "systemNativeLibraryDirectories");
            Object systemNativeLibraryDirectoriesValue = systemNativeLibraryDirectoriesField.get(pathlistValue);
            List<File> systemNativeLibraryDirectories;
            // A missing system directory list counts as empty.
            if (systemNativeLibraryDirectoriesValue == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            } else {
                systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesValue;
            }
            List<File> combinedDirectoriesWillBeAdded = new ArrayList<>(allLibraryDirs.size() + systemNativeLibraryDirectories.size() + 1);
            // Example: for an existing plain list [/app], a new [/x] and system [/sys], true gives
            // [/x, /app, /sys] and false gives [/app, /x, /sys].
            if (isMainLibDir) {
                combinedDirectoriesWillBeAdded.addAll(pathsWillBeAdded);
                combinedDirectoriesWillBeAdded.addAll(nativeLibraryDirectories);
                combinedDirectoriesWillBeAdded.addAll(systemNativeLibraryDirectories);
            } else {
                combinedDirectoriesWillBeAdded.addAll(nativeLibraryDirectories);
                combinedDirectoriesWillBeAdded.addAll(pathsWillBeAdded);
                combinedDirectoriesWillBeAdded.addAll(systemNativeLibraryDirectories);
            }
            // The builder is found by a (List, File, List) signature and called with the combined
            // list, null for the File argument and a fresh empty list as the third. Its array
            // replaces nativeLibraryPathElements.
            Object[] elements = (Object[]) ReflectUtils.findMakePathElementsMethod(pathlistValue, List.class, File.class, List.class).invoke(pathlistValue, combinedDirectoriesWillBeAdded, null, new ArrayList<>());

            Field libraryPathElementsField = ReflectUtils.findFieldInHierarchy(pathlistValue.getClass(), "nativeLibraryPathElements");
            libraryPathElementsField.set(pathlistValue, elements);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
