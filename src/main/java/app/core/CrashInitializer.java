/*
 * Sets up crash monitoring through shared singletons that are created on first use. init builds
 * the ExceptionLogger from CrashAppContext, applies MonitorConfig2 if one exists, and then
 * registers the ensure implementation. initDefaultHolder creates InitSingleton, whose constructor
 * schedules InitTask, and InitTask calls init on the scheduler. initFileStore creates the file
 * store once, and isFileStoreReady reports whether it exists; TagStorage checks this before it
 * schedules a write.
 */
package app.core;

import android.content.Context;

import com.bytedance.crash.ensure.EnsureApi;
import com.bytedance.crash.ensure.EnsureApi$1;
import com.bytedance.services.apm.api.IEnsure;

import java.io.File;

import ensure.EnsureHelper;

public final class CrashInitializer {

    public static boolean initialized = false;

    public volatile static int stateCode;

    public volatile static String sessionId;

    public static boolean debugMode = false;

    /**
     * 异常监控初始化
     */
    public static void init() {
        // Double-checked, so the logger is built once, from whatever context CrashAppContext holds at
        // that moment.
        if (ExceptionLogger.instance == null) {
            synchronized (ExceptionLogger.class) {
                if (ExceptionLogger.instance == null) {
                    Context context = CrashAppContext.getContext();
                    ExceptionLogger.instance = new ExceptionLogger(context);
                }
            }
        }
        // The config may be absent, in which case applying it is skipped rather than failing.
        MonitorConfig2 config = MonitorConfig2.getInstance();
        if (config != null) {
            config.apply();
        }
        initEnsure();
    }

    /**
     * 初始化
     */
    public static void initDefaultHolder() {
        // The double check on the class lock means concurrent callers create only one
        // InitSingleton, so InitTask is submitted only once.
        if (InitSingleton.instance == null) {
            synchronized (InitSingleton.class) {
                if (InitSingleton.instance == null) {
                    InitSingleton.instance = new InitSingleton();
                }
            }
        }

    }

    public static void initFileStore(Context context, File apiDir) {
        // Only the first call's context and directory are used; arguments passed after the store
        // exists are ignored.
        if (CrashFileStore.instance == null) {
            synchronized (CrashFileStore.class) {
                if (CrashFileStore.instance == null) {
                    CrashFileStore.instance = new CrashFileStore(context, apiDir);
                }
            }
        }
    }

    public static boolean isFileStoreReady() {
        return CrashFileStore.instance != null;
    }

    private static void initEnsure() {
        // The flag is set before the attempt, so a failure inside the try is swallowed and
        // registration is not attempted again.
        if (!EnsureApi.L) {
            EnsureApi.L = true;
            try {
                EnsureApi$1 real = new EnsureApi$1();
                // One object is both registered with the service locator and stored in
                // EnsureHelper, so both routes reach the same instance.
                ProxyServiceLocator.registerService(IEnsure.class, real);
                EnsureHelper.ensureImpl = real;
            } catch (Throwable e) {
            }
        }
    }
}
