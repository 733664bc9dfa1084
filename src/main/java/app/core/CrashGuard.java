/*
 * Holds the per-process crash guard state used by OptimizationGate. It records which process it
 * runs in, writes the guard configuration to the Keva store, and clears the per-process failure
 * marker once a guarded run has finished. The process flag and name are static and resolved once
 * for all instances under the class lock. resetFailureCount acts only after
 * OptimizationGate.isEnabled has set startedState and failureFlag on the same instance.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.keva.Keva;

public final class CrashGuard {
    public static volatile Boolean isMainProcess;
    public static volatile String processName;
    public boolean startedState;
    public boolean failureFlag;
    public AbstractRepoHolder storageHandler;

    /**
     * Scopes a key to the process. For example, process "p1" and key "failure_count" give
     * "p1_failure_count". Callers check that processName is non-empty first.
     */
    public static String prefixedKey(String key) {
        return processName + "_" + key;
    }

    public CrashGuard(AbstractRepoHolder abstractRepoHolder, Context context) {
        // With a null argument nothing is set and storageHandler stays null. Later storage access
        // then throws, and the callers' catch blocks handle it.
        if (abstractRepoHolder != null && context != null) {
            if (this.storageHandler == null || isMainProcess == null || TextUtils.isEmpty(processName)) {
                synchronized (CrashGuard.class) {
                    if (this.storageHandler == null) {
                        this.storageHandler = abstractRepoHolder;
                    }
                    if (isMainProcess == null) {
                        isMainProcess = Boolean.valueOf(ProcessUtils.isMainProcessByProcessFlag(context));
                    }
                    // The name is stored only once a non-empty one is found, so a failed lookup is
                    // tried again by the next guard constructed.
                    if (TextUtils.isEmpty(processName)) {
                        String curProcessName = ProcessUtils.getCurProcessName(context);
                        if (!TextUtils.isEmpty(curProcessName)) {
                            processName = curProcessName;
                        }
                    }
                }
            }
        }
    }

    public final synchronized void saveConfig(long retryIntervalSeconds, boolean enable, boolean allowRetry) {
        try {
            // Only the main process writes the shared config; other processes return without
            // storing anything.
            if (Boolean.TRUE.equals(isMainProcess)) {
                // The interval never drops below 10800 seconds: 3600 becomes 10800, while 20000 is
                // kept.
                long max = Math.max(retryIntervalSeconds, 10800L);
                KevaRepo kevaRepo = (KevaRepo) this.storageHandler;
                Keva keva = kevaRepo.repo;
                if (keva != null) {
                    keva.storeBoolean("enable", enable);
                }
                KevaRepo kevaRepo2 = (KevaRepo) this.storageHandler;
                Keva keva2 = kevaRepo2.repo;
                if (keva2 != null) {
                    keva2.storeBoolean("allow_retry", allowRetry);
                }
                KevaRepo kevaRepo3 = (KevaRepo) this.storageHandler;
                Keva keva3 = kevaRepo3.repo;
                if (keva3 != null) {
                    keva3.storeLong("retry_interval_s", max);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final synchronized void resetFailureCount() {
        try {
            // startedState and failureFlag are both true only after isEnabled let the optimization
            // run on this instance.
            if (this.startedState && this.failureFlag && !TextUtils.isEmpty(processName)) {
                AbstractRepoHolder abstractRepoHolder = this.storageHandler;
                String prefixedKey = prefixedKey("failure_count");
                KevaRepo kevaRepo = (KevaRepo) abstractRepoHolder;
                Keva keva = kevaRepo.repo;
                if (keva != null) {
                    keva.storeInt(prefixedKey, 0);
                }
                AbstractRepoHolder abstractRepoHolder2 = this.storageHandler;
                String prefixedKey2 = prefixedKey("failure_timestamp");
                KevaRepo kevaRepo2 = (KevaRepo) abstractRepoHolder2;
                Keva keva2 = kevaRepo2.repo;
                if (keva2 != null) {
                    keva2.storeLong(prefixedKey2, 0L);
                }
                // Clearing the flag makes a repeat call do nothing.
                this.failureFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
