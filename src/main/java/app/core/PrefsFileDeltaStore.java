/*
 * Records a last-modified stamp per path in SharedPreferences and compares it with the file system
 * to tell whether a file or folder was created, modified, left unchanged or deleted. Files are
 * keyed by their path and folders by "[FOLDER]" plus the path. Each value is the lastModified time
 * as text or an empty string. setStatus writes the current stamp, getStatus compares against it,
 * and validateAll and validateItems list stored keys that are missing from a caller's list.
 * Failures are logged under the class name and rethrown as this store's own exceptions.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public final class PrefsFileDeltaStore
    implements StatusRepository {

    public final SharedPreferences preferences;

    /**
     * Simple class name, used as the log tag for every error message.
     */
    public final String logTag;

    public PrefsFileDeltaStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        this.logTag = ClassReferences.of(PrefsFileDeltaStore.class).simpleName();
    }

    /**
     * Reading an absent key writes an empty value first. So a getStatus call on a new path leaves
     * an entry behind, and validateAll or validateItems will later report it if the caller does
     * not list that path.
     */
    public final String getOrInitString(String key) {
        if (!this.preferences.contains(key)) {
            String defaultValue = "";
            this.preferences.edit().putString(key, defaultValue).apply();
            return defaultValue;
        } else {
            return this.preferences.getString(key, null);
        }
    }

    // Returns the stored file keys that are missing from the given list.
    @Override
    public Object validateAll(List<String> items, Continuation<? super List<String>> continuation) {
        try {
            Object result;
            try {
                ArrayList<String> unknownItems = new ArrayList<>();
                // The caller's paths go into a set for constant-time lookups; duplicates in the
                // list change nothing.
                HashSet knownItems = ListUtils4.toHashSet(items);

                LinkedHashMap filteredEntries = new LinkedHashMap();
                Iterator entryIterator = PrefsFileDeltaStore.this.preferences.getAll().entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, ?> entry = (Map.Entry)entryIterator.next();
                    // Folder entries are skipped so only file paths are compared; results follow
                    // the iteration order of the map getAll returns.
                    if (!((String)entry.getKey()).startsWith("[FOLDER]")) {
                        filteredEntries.put(entry.getKey(), entry.getValue());
                    }
                }

                Collection destination = filteredEntries.entrySet();
                ArrayList resultList = new ArrayList(destination.size());
                Iterator mapIterator = destination.iterator();
                while (mapIterator.hasNext()) {
                    Map.Entry<String, ?> entry = (Map.Entry)mapIterator.next();
                    if (!knownItems.contains(entry.getKey())) {
                        unknownItems.add((String)entry.getKey());
                    }
                    resultList.add(Unit.INSTANCE);
                }
                result = unknownItems;
            } catch (Throwable throwable) {
                result = new CoroutineFailure(throwable);
            }
            // A failure anywhere in the scan is logged and replaced by TrackedFilesReadException, so callers
            // get either the full list or nothing.
            Throwable exception = ResultException.exceptionOf(result);
            if (exception != null) {
                DelegatingLogger logger = DelegatingLogger.INSTANCE;
                String tag = PrefsFileDeltaStore.this.logTag;
                logger.error("Error while getting tracked files", tag, exception);
                throw new TrackedFilesReadException();
            } else {
                return result;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Returns the stored folder paths (prefix removed) that are missing from the given list.
    @Override
    public Object validateItems(List<String> observedFolders, Continuation<? super List<String>> continuation) {
        try {
            Object result;
            String prefix = "[FOLDER]";
            try {
                ArrayList<String> unknownFolders = new ArrayList<>();
                // Caller paths are compared with the key after the "[FOLDER]" prefix is removed,
                // so the key "[FOLDER]/data/a" is compared as "/data/a".
                HashSet knownFolders = ListUtils4.toHashSet(observedFolders);

                LinkedHashMap filteredEntries = new LinkedHashMap();
                Iterator entryIterator = PrefsFileDeltaStore.this.preferences.getAll().entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, ?> entry = (Map.Entry)entryIterator.next();
                    if (((String)entry.getKey()).startsWith(prefix)) {
                        filteredEntries.put(entry.getKey(), entry.getValue());
                    }
                }

                Collection destination = filteredEntries.entrySet();
                ArrayList resultList = new ArrayList(destination.size());
                Iterator mapIterator = destination.iterator();
                while (mapIterator.hasNext()) {
                    Map.Entry<String, ?> entry = (Map.Entry)mapIterator.next();
                    String strippedKey = ((String)entry.getKey()).substring(prefix.length());

                    if (!knownFolders.contains(strippedKey)) {
                        unknownFolders.add(strippedKey);
                    }
                    resultList.add(Unit.INSTANCE);
                }
                result = unknownFolders;
            } catch (Throwable throwable) {
                result = new CoroutineFailure(throwable);
            }
            Throwable exception = ResultException.exceptionOf(result);
            if (exception != null) {
                DelegatingLogger logger = DelegatingLogger.INSTANCE;
                String tag = PrefsFileDeltaStore.this.logTag;
                logger.error("Error while getting tracked folders", tag, exception);
                throw new TrackedFoldersReadException();
            } else {
                return result;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Directories never have their content read, and any read error also yields null, so a file
     * status of CREATED, MODIFIED or UNCHANGED may still carry null bytes.
     */
    public final byte[] readFileBytes(File file, boolean isDirectory) {
        try {
            return !isDirectory ? FileReadWriteUtils.readBytes(file) : null;
        } catch (Throwable throwable) {
            return null;
        }
    }

    @Override
    public Object getStatus(String target, boolean isDirectory, Continuation<? super FileStatus> continuation) {
        try {
            String prefix = "[FOLDER]";
            try {
                // The key uses the path as File gives it back, so a target and its getPath() form
                // share one entry.
                File file = new File(target);
                Long lastModified = DataflowIdParser.parseLong(
                    PrefsFileDeltaStore.this.getOrInitString(isDirectory ? prefix + file.getPath() : file.getPath()));
                // The cases are checked in order: no file and no stamp gives NOT_CREATED, a file
                // without a stamp gives CREATED, a file newer than its stamp gives MODIFIED, an
                // equal time gives UNCHANGED, and a stamp without a file gives DELETED. For
                // example, a stored "1700" with a file time of 1800 gives MODIFIED.
                if (!file.exists() && lastModified == null) {
                    return new FileStatus(file.getPath(), FileType.NOT_CREATED, isDirectory, null);
                }
                if (file.exists() && lastModified == null) {
                    return new FileStatus(file.getPath(), FileType.CREATED, isDirectory,
                        PrefsFileDeltaStore.this.readFileBytes(file, isDirectory));
                }
                if (file.exists() && lastModified != null && file.lastModified() > lastModified) {
                    return new FileStatus(file.getPath(), FileType.MODIFIED, isDirectory,
                        PrefsFileDeltaStore.this.readFileBytes(file, isDirectory));
                }
                if (file.exists() && lastModified != null && file.lastModified() == lastModified.longValue()) {
                    return new FileStatus(file.getPath(), FileType.UNCHANGED, isDirectory,
                        PrefsFileDeltaStore.this.readFileBytes(file, isDirectory));
                }
                // The only case left true here is an existing file older than its stamp; it is
                // thrown and so surfaces as FileDeltaReadException.
                if (file.exists() || lastModified == null) {
                    throw new IllegalStateException("");
                }
                return new FileStatus(file.getPath(), FileType.DELETED, isDirectory, null);
            } catch (Throwable throwable) {
                Throwable exception = ResultException.exceptionOf(new CoroutineFailure(throwable));
                if (exception == null) {
                    throw new StateFailure();
                }
                DelegatingLogger logger = DelegatingLogger.INSTANCE;
                String tag = PrefsFileDeltaStore.this.logTag;
                logger.error("Error while reading the file deltas", tag, exception);
                // Callers only see FileDeltaReadException with the path and flag; the original cause
                // goes to the log.
                throw new FileDeltaReadException(target, isDirectory);
            }
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, including the FileDeltaReadException thrown above.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public Object setStatus(String target, boolean isDirectory, Continuation<? super Unit> continuation) {
        try {
            Object result;
            String prefix = "[FOLDER]";
            try {
                File file = new File(target);
                // Uses the same key scheme as getStatus, so a later getStatus on the same target
                // compares against the value written here.
                String key = isDirectory ? prefix + file.getPath() : file.getPath();
                // Its return value is not used; the key is overwritten just below.
                PrefsFileDeltaStore.this.getOrInitString(key);
                boolean exists = file.exists();
                String value;
                if (!exists) {
                    // A missing file is stored as an empty value, the same value getOrInitString
                    // writes for a new key.
                    value = "";
                } else {
                    if (!exists) {
                        throw new UnmatchedBranchException();
                    }
                    // The stamp is stored as the decimal text of lastModified, for example "1800",
                    // which getStatus parses back with parseLong.
                    value = String.valueOf(file.lastModified());
                }
                // apply() writes to disk asynchronously, but reads through this SharedPreferences
                // see the new value at once.
                PrefsFileDeltaStore.this.preferences.edit().putString(key, value).apply();
                result = Unit.INSTANCE;
            } catch (Throwable throwable) {
                result = new CoroutineFailure(throwable);
            }
            Throwable exception = ResultException.exceptionOf(result);
            if (exception != null) {
                DelegatingLogger logger = DelegatingLogger.INSTANCE;
                String tag = PrefsFileDeltaStore.this.logTag;
                logger.error("Error while updating the file creation deltas", tag, exception);
                throw new FileDeltaUpdateException(target, isDirectory);
            } else {
                return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any throwable, checked or not, leaves
     * without being declared or wrapped; the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
