/*
 * Tracks crash records and picks the newest ".hot" files for one process. findHotFiles needs the
 * static cacheDir to be set first; without it, or when its directory is missing, it returns null.
 * It filters the directory's files by process tag and by the timestamp taken from each file name.
 * It keeps the two newest files at or below maxTimestamp and returns their paths, older one first.
 * addCrash keeps one record per tag-and-id key in the shared entries map and is synchronized on
 * that map.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HotFileStore {
    /**
     * Keyed by tag concatenated with the id's decimal string; guarded by synchronizing on the map
     * itself.
     */
    public static final HashMap<String, CrashRecord> entries;
    /**
     * Must be assigned before findHotFiles is called; while it is null, hasCacheDir is false and
     * findHotFiles returns null.
     */
    public static FileRecord cacheDir;

    static {
        entries = new HashMap<>();
    }

    public static List<String> findHotFiles(long maxTimestamp, String processName) {
        if (hasCacheDir()) {
            FileRecord record = cacheDir;
            if (record.file.exists()) {
                FileNameParser parser = record.meta;
                // A fresh NamedValue built from processName replaces the record's own, so filling
                // in the name at the null check below never changes the stored meta.
                if (parser instanceof NamedValue) {
                    parser = new NamedValue(processName);
                }

                try {
                    String dirPath = record.file.getAbsolutePath();
                    // Any Throwable outside the inner try, including a failed cast here, ends in
                    // the outer catch and the method returns null.
                    NamedValue named = (NamedValue) parser;
                    ArrayList<String> result = new ArrayList<>();
                    if (!TextUtils.isEmpty(dirPath)) {
                        try {
                            File[] files = new File(dirPath).listFiles();
                            if (files != null) {
                                if (named.value == null) {
                                    // A null process name falls back to the one resolved from the
                                    // process command line.
                                    named.value = CmdlineProcessNameUtils.ensureProcessName();
                                }

                                // A sub-process name contains ':', which file names carry as '-',
                                // so "app:push" matches files containing "app-push".
                                boolean isSubProcess = named.value.contains(":");
                                String fileTag;
                                if (named.value.contains(":")) {
                                    fileTag = named.value.replace(":", "-");
                                } else {
                                    fileTag = named.value;
                                }

                                int count = files.length;
                                File previousFile = null;
                                File latestFile = null;
                                long latestTime = 0L;
                                long previousTime = 0L;

                                // keeps the two newest matching files; sub-process files carry a '-' in their name
                                for (int i = 0; i < count; i++) {
                                    File file = files[i];
                                    String name = file.getName();
                                    // The main process accepts only names without '-', a
                                    // sub-process only names with '-', and both need the process
                                    // tag in the name.
                                    if (name.endsWith(".hot") && (isSubProcess || !file.getName().contains("-"))
                                            && (!isSubProcess || file.getName().contains("-")) && name.contains(fileTag)) {
                                        // The timestamp is the fourth underscore field when there
                                        // are at least four, else the first field when there are
                                        // two or three, else -1. A non-numeric field throws, is
                                        // logged below, and an empty list is returned.
                                        String[] parts = name.split("_");
                                        long fileTime;
                                        if (parts.length >= 4) {
                                            fileTime = Long.parseLong(parts[3]);
                                        } else if (parts.length > 1) {
                                            fileTime = Long.parseLong(parts[0]);
                                        } else {
                                            fileTime = -1L;
                                        }

                                        // A maxTimestamp of zero or less means no upper bound.
                                        if (maxTimestamp <= 0L || fileTime <= maxTimestamp) {
                                            // Two-slot top-two tracking starting from 0, so times
                                            // of 0 or -1 are never picked. Times 5, 9, 7 give
                                            // latest 9 and previous 7. A time equal to a kept one
                                            // is skipped.
                                            if (latestTime < fileTime) {
                                                previousFile = latestFile;
                                                previousTime = latestTime;
                                                latestFile = file;
                                                latestTime = fileTime;
                                            } else if (previousTime < fileTime) {
                                                previousTime = fileTime;
                                                previousFile = file;
                                            }
                                        }
                                    }
                                }

                                // Files of zero length are left out, so the list can hold zero,
                                // one or two paths.
                                if (previousFile != null && previousFile.length() > 0L) {
                                    result.add(previousFile.getAbsolutePath());
                                }

                                if (latestFile != null && latestFile.length() > 0L) {
                                    result.add(latestFile.getAbsolutePath());
                                    return result;
                                }
                            }
                            return result;
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                            return result;
                        }
                    }
                    return result;
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }

    public static boolean hasCacheDir() {
        // instanceof is false for null, so this is a null check on cacheDir.
        return cacheDir instanceof FileRecord;
    }

    public static void addCrash(String tag, long id, long time, CrashType type) {
        synchronized (entries) {
            // The first crash for a key creates a record. Later ones append their time and set
            // launchCrash if the type is LAUNCH.
            CrashRecord record = entries.get(tag + id);
            if (record == null) {
                entries.put(tag + id, new CrashRecord(tag, time, type));
            } else {
                record.timestamps.add(Long.valueOf(time));
                if (type == CrashType.LAUNCH) {
                    record.launchCrash = true;
                }
            }
        }
    }
}
