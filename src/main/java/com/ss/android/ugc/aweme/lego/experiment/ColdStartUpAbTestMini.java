/*
 * Stores one integer experiment value per key as a small UTF-8 text file, named after the key, in
 * a subdirectory of the app's files directory. updateAbFromServer writes the value. getAbValue
 * reads it back as text, or parses it to an int. printLog dumps every stored key to the log. The
 * directory comes from the context when one is set, and otherwise from the static applicationInfo,
 * so one of them must be assigned before reads and writes land in the app's data.
 */
package com.ss.android.ugc.aweme.lego.experiment;

import app.core.DataflowIdParser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Experiment values of the mini app that must be known before the AB SDK starts: each value the
 * server gave is kept in its own file under abtest_core_dir_mini and read at the next cold start.
 */
public final class ColdStartUpAbTestMini {
    public static final ColdStartUpAbTestMini INSTANCE = new ColdStartUpAbTestMini();
    public static ApplicationInfo applicationInfo;
    public Context context;

    /**
     * The files directory of the context, or of the application's data directory while no
     * context is set.
     */
    public final String getFileDir() {
        if (context != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        // With applicationInfo also null, string concatenation yields the relative path
        // "null/files".
        return (applicationInfo != null ? applicationInfo.dataDir : null) + "/files";
    }

    private File valueFile(String key) {
        return new File(getFileDir() + "/abtest_core_dir_mini", key);
    }

    /**
     * The value stored at the last update, or defaultValue when none is stored or it can't be read.
     */
    public final int getAbValue(String key, int defaultValue) {
        // A missing or unreadable file gives null text from the string overload. Whenever
        // parseInteger returns null, the default is used; for example, a stored "1" gives 1.
        Integer value = DataflowIdParser.parseInteger(getAbValue(key, null));
        return value != null ? value : defaultValue;
    }

    /**
     * The stored text of the value, or defaultValue when none is stored or it can't be read.
     */
    public final String getAbValue(String key, String defaultValue) {
        File file = valueFile(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, but one read may fill less. Only the bytes
            // actually read are decoded, and a -1 at end of stream is clamped to 0, giving an
            // empty string.
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8).trim();
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    /**
     * Stores the server's value for the next cold start; a failed write keeps the old value.
     */
    public final void updateAbFromServer(String key, int value) {
        File file = valueFile(key);
        try {
            // Creates the directory on the first write. The stream then truncates the file, so the
            // new digits replace the old value rather than being appended.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void printLog() {
        File[] files = new File(getFileDir() + "/abtest_core_dir_mini").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Every file name in the directory is treated as a key and read as an int, with 0 as
            // the default.
            Log.i("ColdStartUpAbTestMini", file.getName() + "=" + getAbValue(file.getName(), 0));
        }
    }
}
