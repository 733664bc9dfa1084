/*
 * Holds the state of one ANR dump: the target file, its timestamp, whether it came from the
 * background, and a set of flags that each start false. When the native library is loaded, the
 * constructor asks native code for a handle bound to the dump file's path, and finalize hands that
 * handle back for release. Otherwise the handle stays 0 and no native call is made.
 */
package app.core;

import com.bytedance.crash.jni.NativeBridge;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnrDumpTask {
    /**
     * Static and volatile, so a write on one thread is visible to reads on other threads; one
     * value is shared by all tasks rather than held per dump.
     */
    public static volatile boolean sDumpEnabled;
    public final boolean fromBackground;
    /**
     * The progress markers are AtomicBoolean, so threads can test and flip them without a lock;
     * initialized is a plain field with no such guarantee.
     */
    public final AtomicBoolean collectStarted;
    public final AtomicBoolean collectDone;
    public final AtomicBoolean uploadStarted;
    public final AtomicBoolean uploadDone;
    public final AtomicBoolean cacheFlushed;
    public final File dumpFile;
    public final long nativeHandle;
    public final long timestamp;
    public final AtomicBoolean parsed;
    public final AtomicBoolean stackCaptured;
    public final AtomicBoolean threadsCaptured;
    public final AtomicBoolean memoryCaptured;
    public final AtomicBoolean logCaptured;
    public final AtomicBoolean reportSent;
    public final AtomicBoolean timeoutHit;
    public final AtomicBoolean aborted;
    public final AtomicBoolean retried;
    public final AtomicBoolean written;
    public final AtomicBoolean closed;
    public final AtomicBoolean released;
    public final AtomicBoolean hasError;
    public final AtomicBoolean hasPermission;
    public boolean initialized;
    public final AtomicBoolean locked;
    public final AtomicBoolean paused;

    public AnrDumpTask(long timestamp, File dumpFile, boolean fromBackground) {
        this.collectStarted = new AtomicBoolean(false);
        this.collectDone = new AtomicBoolean(false);
        this.uploadStarted = new AtomicBoolean(false);
        this.uploadDone = new AtomicBoolean(false);
        this.cacheFlushed = new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.parsed = new AtomicBoolean(false);
        this.stackCaptured = new AtomicBoolean(false);
        this.threadsCaptured = new AtomicBoolean(false);
        this.memoryCaptured = new AtomicBoolean(false);
        this.logCaptured = new AtomicBoolean(false);
        this.reportSent = new AtomicBoolean(false);
        this.timeoutHit = new AtomicBoolean(false);
        this.aborted = new AtomicBoolean(false);
        this.retried = new AtomicBoolean(false);
        this.written = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
        this.released = new AtomicBoolean(false);
        this.hasError = new AtomicBoolean(false);
        this.hasPermission = new AtomicBoolean(false);
        this.initialized = false;
        this.locked = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        this.dumpFile = dumpFile;
        this.timestamp = timestamp;
        this.fromBackground = fromBackground;
        String absolutePath = dumpFile.getAbsolutePath();
        // Stays 0 when the native library is not loaded, so a dump created before loading keeps a
        // nativeHandle of 0.
        long handle = 0;
        if (NativeBridge.isSoLoaded) {
            handle = NativeBridge.nAnrDumpNativeInit(absolutePath);
        }
        this.nativeHandle = handle;
    }

    @Override
    public final void finalize() {
        // Release is skipped while the library is not loaded, because calling a native method
        // without it throws UnsatisfiedLinkError.
        long handle = this.nativeHandle;
        if (NativeBridge.isSoLoaded) {
            NativeBridge.nAnrDumpNativeRelease(handle);
        }
    }
}
