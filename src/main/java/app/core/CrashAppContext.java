/*
 * Process-wide crash-reporting state held in one lazily built instance. It keeps the start times
 * read when the instance is built, and the Application, Context and npth directory that the first
 * init stores. It also has statics for the process name, version JSON, event callback and
 * initialized flag. Every static getter goes through getInstance, so the first getter call fixes
 * the start times. getContext and getNpthDir return null until init has run. setAppVersion also
 * forwards the version JSON to the native bridge when its library is loaded.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.crash.jni.NativeBridge;

import java.io.File;

import org.json.JSONObject;

public final class CrashAppContext {
    public volatile static CrashAppContext instance;
    public Context context;
    public static String processName = "default";
    public static String versionJson;
    public File npthDir;
    /**
     * Wall-clock milliseconds; the constructor may move it back to process start, so it is not
     * final.
     */
    public long startTime;
    /**
     * Uptime excludes deep sleep, while the elapsed clock below includes it.
     */
    public final long uptimeAtStart;
    /**
     * Both clocks are read when this instance is built, not at process start.
     */
    public final long elapsedAtStart;
    public static CrashEventCallback callback;
    public static volatile boolean initialized;
    public Application application;

    public CrashAppContext() {
        // The wall clock is read first, so the three times differ only by the moments between
        // these calls.
        this.startTime = System.currentTimeMillis();
        this.uptimeAtStart = SystemClock.uptimeMillis();
        this.elapsedAtStart = SystemClock.elapsedRealtime();
        // From API 24 on, startTime is moved back to process start. Example: the process started
        // at elapsed 10,000 ms and this runs at 12,500 ms, so 2,500 ms is subtracted.
        if (Build.VERSION.SDK_INT >= 24) {
            // getStartElapsedRealtime exists from API 24 on; below that, startTime stays the
            // construction time.
            long diff = this.elapsedAtStart - android.os.Process.getStartElapsedRealtime();
            this.startTime -= diff;
        }

    }

    public static CrashAppContext getInstance() {
        // Double-checked on a volatile field, so only one instance is created.
        if (instance == null) {
            synchronized (CrashAppContext.class) {
                if (instance == null) {
                    instance = new CrashAppContext();
                }
            }
        }

        return instance;
    }

    public static long getStartTime() {
        // Calling this before init still works, because getInstance builds the instance and its
        // times.
        return getInstance().startTime;
    }

    public static Context getContext() {
        return getInstance().context;
    }

    public static File getNpthDir() {
        return getInstance().npthDir;
    }

    public static void init(Context context) {
        if (context == null) {
            // A null context throws an IllegalArgumentException with an empty message.
            throw new IllegalArgumentException("");
        } else {
            // Each field is filled independently, so a later init only fills fields that are still
            // null.
            CrashAppContext thiz = getInstance();
            // The first call's application is kept. A context that is not an Application is
            // replaced by its application context.
            if (thiz.application == null) {
                if (context instanceof Application) {
                    thiz.application = (Application)context;
                } else {
                    thiz.application = (Application)context.getApplicationContext();
                }
            }

            // Unlike application above, context and npthDir are checked again under the instance
            // lock before they are set.
            if (thiz.context == null) {
                synchronized(thiz) {
                    if (thiz.context == null) {
                        // The context is stored exactly as passed, and only by the first call.
                        thiz.context = context;
                    }
                }
            }

            if (thiz.npthDir == null) {
                synchronized(thiz) {
                    if (thiz.npthDir == null) {
                        // Creates or reuses files/npth. Later calls keep the first directory.
                        thiz.npthDir = FileUtils.ensureChildDirectory(context.getFilesDir(), "npth");
                    }

                }
            }
        }
    }


    public static void setAppVersion(long versionCode, long updateVersion, long manifestVersionCode, String versionName) {
        // Once non-null JSON is stored, later calls do nothing. A zero versionCode or empty name
        // leaves it null, so a later call can still set it.
        if (versionJson == null) {
            // This local shadows the static field, which is why the assignment below names the
            // class.
            String versionJson = null;
            if (versionCode != 0L && !TextUtils.isEmpty(versionName)) {
                JSONObject json = new JSONObject();

                // A put failure is swallowed and leaves the local null, so nothing is stored and a
                // later call can try again.
                try {
                    json.put("version_code", versionCode);
                    json.put("update_version_code", updateVersion);
                    json.put("version_name", versionName);
                    json.put("manifest_version_code", manifestVersionCode);
                    versionJson = json.toString();
                } catch (Throwable ignored) {
                }
            }

            CrashAppContext.versionJson = versionJson;
            // The native side is told only if the library is loaded at this moment.
            if (CrashAppContext.versionJson != null && NativeBridge.isSoLoaded) {
                NativeBridge.nSetAppVersion(CrashAppContext.versionJson);
            }
        }

    }


}
