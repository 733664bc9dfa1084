/*
 * Lazily creates and caches the monitoring SDK's on-disk layout under the app's files directory: a
 * root folder with log, header, flush and persistent subfolders, and a .bin file named after
 * DeviceCompatUtils.getIdentifier inside persistent. Every getter is static synchronized on the
 * class, so concurrent first calls build each path once. The nested getRootDir calls re-enter the
 * same lock. Only getHeaderDir and getPersistentFile catch exceptions; they report the error and
 * return null.
 */
package app.core;

import java.io.File;

/**
 * Directories under filesDir/apm6_sdk, created on first use. Each path is cached even if mkdirs
 * fails.
 */
public final class ApmCacheDirs {
    public static File rootDir;
    public static File logDir;
    public static File headerDir;
    public static File flushDir;
    public static File persistentDir;
    public static File persistentFile;

    public static synchronized File getRootDir() {
        // The check runs under the class lock, so two threads cannot both build rootDir.
        if (rootDir == null) {
            // AppHolder.app must be set before the first call.
            File filesDir = AppHolder.application.getFilesDir();
            rootDir = new File(filesDir, "apm6_sdk");
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }

        return rootDir;
    }

    public static synchronized File getLogDir() {
        if (logDir == null) {
            // Going through getRootDir makes the root exist before the child; the lock is
            // reentrant, so this nested synchronized call does not block.
            File root = getRootDir();
            File dir = new File(root, "log");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Cached only after the steps above succeed, so an exception from getRootDir
            // propagates and the next call retries.
            logDir = dir;
        }

        return logDir;
    }

    /**
     * A failure here is reported and null is returned. The next call tries again.
     */
    public static synchronized File getHeaderDir() {
        // Example: a null AppHolder.application makes getRootDir throw a NullPointerException,
        // which is reported under "header" and turns into a null result.
        try {
            if (headerDir == null) {
                File root = getRootDir();
                File dir = new File(root, "header");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                headerDir = dir;
            }
        } catch (Exception e) {
            ErrorReporter2.report("header", e);
        }

        return headerDir;
    }

    public static synchronized File getFlushDir() {
        if (flushDir == null) {
            File root = getRootDir();
            File dir = new File(root, "flush");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            flushDir = dir;
        }

        return flushDir;
    }

    public static synchronized File getPersistentDir() {
        if (persistentDir == null) {
            File root = getRootDir();
            File dir = new File(root, "persistent");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            persistentDir = dir;
        }

        return persistentDir;
    }

    public static synchronized File getPersistentFile() {
        if (persistentFile == null) {
            try {
                // A null identifier would throw on replace below and land in the catch.
                String identifier = DeviceCompatUtils.getIdentifier(AppHolder.application);
                // An identifier "com.app:push" gives "com_app-push.bin".
                String fileName = identifier.replace(".", "_").replace(":", "-") + ".bin";
                File dir = getPersistentDir();
                File file = new File(dir, fileName);
                if (!file.exists()) {
                    // createNewFile leaves an existing file alone; the exists check only saves the
                    // call.
                    file.createNewFile();
                }

                persistentFile = file;
            } catch (Exception e) {
                // The field stays null, so the next call retries and this call returns null.
                ErrorReporter2.report("prepare PersistentFile fail.", e);
            }
        }

        return persistentFile;
    }
}
