/*
 * Keeps per-key counters in memory and persists them to one file per process in an uploadLimits
 * folder under the npth directory. The constructor reloads that file if its window is less than a
 * day old and otherwise starts fresh. Callers check hasReachedLimit, call increment, then call
 * save to write the counts back. The file's first line is the window start in milliseconds, and
 * each later line holds a key and a count separated by one space. The instance is a lazily created
 * singleton, and ready turns true once loading finishes.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class UploadLimiter {
    public static int burstLimit = 2;
    public static UploadLimiter instance = null;
    public static int defaultLimit = 100;
    public static int retryLimit = 5;
    public final File file;
    /**
     * Counts per key; a key missing from the map counts as zero.
     */
    public final HashMap<String, Long> counts;
    public long lastTime;
    public static boolean enabled = false;
    public static volatile boolean ready = false;
    public UploadLimiter(){
        // Dots become underscores and colons become dashes; for example, process a.b:c gives
        // a_b-c.times.
        String fileName =
                ProcessUtils2.ensureProcessName().replace(".","_").replace(":","-")+".times";

        File dir = LaunchTracker.getNpthDir();

        dir = new File(dir, "uploadLimits");
        FileUtils.ensureDirectory(dir);

        file = new File(dir, fileName);
        HashMap<String, Long> cacheTemp = new HashMap<String, Long>();

        if (!file.exists()) {
            lastTime = System.currentTimeMillis();
        } else {
            try {
                JSONArray lines = new JSONArray();
                BufferedReader reader = null;
                String line;
                try {
                    reader =
                            new BufferedReader(new FileReader(file));

                    while ((line = reader.readLine()) != null) {
                        lines.put(line);
                    }
                } finally {
                    FileUtils.closeQuietly(reader);
                }

                if (lines.length() != 0) {
                    // An unreadable first line decodes to 0 in the catch below, which is always
                    // more than a day old and so resets the file.
                    String timeStr = lines.optString(0, null);
                    long time;
                    try {
                        time = Long.decode(timeStr);
                    } catch (Exception e) {
                        time = 0;
                    }

                    // the counts are reset once a day
                    if (System.currentTimeMillis() - time >= 86400000L) {
                        // Example: with stored time T and the current time T + 90,000,000 ms, the
                        // gap is at least 86,400,000 ms (24 hours), so the file is deleted and
                        // counts start empty in a new window.
                        lastTime = System.currentTimeMillis();
                        FileOps.deleteFile(file);
                    } else {
                        lastTime = time;
                        for (int i = 1; i < lines.length(); i++) {
                            // Lines that do not split into exactly two parts, such as keys
                            // containing spaces, are skipped; a bad count throws into the outer
                            // catch.
                            String[] pair =lines.optString(i, "").split(" ");
                            if (pair.length == 2) {
                                cacheTemp.put(pair[0], Long.decode(pair[1]));
                            }
                        }
                    }
                }
            }catch (Throwable e){
                // Any read or parse failure discards the whole file and starts a new window with
                // empty counts.
                lastTime = System.currentTimeMillis();
                FileOps.deleteFile(file);
            }
        }
        this.counts = cacheTemp;
        counts.toString();
        ready = true;
    }
    public static UploadLimiter getInstance() {
        if(instance == null) {
            synchronized (UploadLimiter.class) {
                if(instance == null) {
                    instance = new UploadLimiter();
                }
            }
        }
        return instance;
    }

    /**
     * A null key never reaches the limit. With limit 2, counts 0 and 1 return false and count 2
     * returns true; limit 0 returns true even for unseen keys.
     */
    public final synchronized boolean hasReachedLimit(long limit, String key) {
        if (key == null) {
            return false;
        }

        Long ct = counts.get(key);

        if (ct == null) {
            ct = 0L;
        }

        return ct >= limit;
    }

    /**
     * An unseen key starts at 1; only the in-memory map changes until save runs.
     */
    public final synchronized void increment(String key) {
        Long ct = counts.get(key);

        if (ct == null) {
            ct = 1L;
        } else {
            ct = ct + 1;
        }

        counts.put(key, ct);
    }
    /**
     * Writes lastTime, then one key-space-count line per entry, which is the format the
     * constructor reads back; failures are logged, not thrown.
     */
    public final void save() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(lastTime).append('\n');

            for (Map.Entry<String,Long> e : counts.entrySet()) {
                sb.append(e.getKey()).append(' ').append(e.getValue()).append('\n');
            }

            FileOps.writeString(file, sb.toString(), false);
        } catch (Exception e) {
            NpthLog.logException("NPTH_ANR_ERROR_AppMonitor",e);
        }
    }

}
