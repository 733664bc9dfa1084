/*
 * Decides, at most once per guard, whether a crash-prone optimization may run, and records the
 * reason in lastStatus. It reads the enable switch, the retry settings, and this process's failure
 * count and time from the Keva store held by its CrashGuard. On a go it writes a failure marker
 * before returning true. CrashGuard.resetFailureCount clears that marker, so a launch that finds
 * it still set within the retry interval is refused.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.keva.Keva;

import java.util.concurrent.TimeUnit;

public final class OptimizationGate {
    /**
     * Stays TNC_DISABLED until isEnabled runs.
     */
    public GuardStatus lastStatus = GuardStatus.TNC_DISABLED;
    public final CrashGuard optimizationGuard;

    public final boolean isEnabled() {
        CrashGuard crashGuard = this.optimizationGuard;
        // Locks the same monitor as CrashGuard's synchronized methods, so a reset or config save
        // cannot interleave with this check.
        synchronized (crashGuard) {
            boolean result = false;
            try {
                if (crashGuard.startedState) {
                    this.lastStatus = GuardStatus.CALLED_MULTI_TIMES;
                } else if (TextUtils.isEmpty(CrashGuard.processName)) {
                    this.lastStatus = GuardStatus.PROCESS_NAME_NULL;
                } else {
                    CrashGuard crashGuard2 = this.optimizationGuard;
                    // Set before any reads, so even a call that ends in an exception makes every
                    // later call return false with CALLED_MULTI_TIMES.
                    crashGuard2.startedState = true;
                    // If storageHandler is null or not a KevaRepo, the exception reaches the catch
                    // below and gives HAS_EXCEPTION.
                    KevaRepo kevaRepo = (KevaRepo) crashGuard2.storageHandler;
                    Keva keva = kevaRepo.repo;
                    boolean configEnabled = false;
                    if (keva != null) {
                        configEnabled = keva.getBoolean("enable", false);
                    }
                    KevaRepo kevaRepo2 = (KevaRepo) this.optimizationGuard.storageHandler;
                    boolean allowRetry = true;
                    Keva keva2 = kevaRepo2.repo;
                    if (keva2 != null) {
                        allowRetry = keva2.getBoolean("allow_retry", true);
                    }
                    KevaRepo kevaRepo3 = (KevaRepo) this.optimizationGuard.storageHandler;
                    Keva keva3 = kevaRepo3.repo;
                    // Defaults used when a store is missing: disabled, retry allowed, 10800
                    // seconds and no failure.
                    long retryIntervalSeconds = 10800;
                    if (keva3 != null) {
                        retryIntervalSeconds = keva3.getLong("retry_interval_s", retryIntervalSeconds);
                    }
                    String prefixedKey = CrashGuard.prefixedKey("failure_count");
                    int failureCount = 0;
                    KevaRepo kevaRepo4 = (KevaRepo) this.optimizationGuard.storageHandler;
                    Keva keva4 = kevaRepo4.repo;
                    if (keva4 != null) {
                        failureCount = keva4.getInt(prefixedKey, 0);
                    }
                    String prefixedKey2 = CrashGuard.prefixedKey("failure_timestamp");
                    KevaRepo kevaRepo5 = (KevaRepo) this.optimizationGuard.storageHandler;
                    Keva keva5 = kevaRepo5.repo;
                    long failureTimestamp = 0;
                    if (keva5 != null) {
                        failureTimestamp = keva5.getLong(prefixedKey2, 0L);
                    }
                    // After the retry interval has passed, a previous failure no longer blocks the optimization
                    boolean retried = false;
                    // Example with the default 10800 seconds, which is 10,800,000 ms: a failure 4
                    // hours old (14,400,000 ms) is cleared and marked retried, while one 2 hours
                    // old still counts.
                    if (allowRetry && failureCount > 0 && System.currentTimeMillis() - failureTimestamp > TimeUnit.SECONDS.toMillis(retryIntervalSeconds)) {
                        failureCount = 0;
                        retried = true;
                    }
                    // The enable switch is checked after the retry step, so a disabled config
                    // gives TNC_DISABLED whatever the failure count.
                    if (!configEnabled) {
                        this.lastStatus = GuardStatus.TNC_DISABLED;
                    } else {
                        if (failureCount == 0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            CrashGuard crashGuard4 = this.optimizationGuard;
                            String prefixedKey3 = CrashGuard.prefixedKey("failure_count");
                            KevaRepo kevaRepo6 = (KevaRepo) crashGuard4.storageHandler;
                            Keva keva6 = kevaRepo6.repo;
                            if (keva6 != null) {
                                // The marker is written before the optimization runs. If
                                // resetFailureCount is never reached, the next launch reads 1 and
                                // gets CRASH_HAPPENED until the interval passes.
                                keva6.storeInt(prefixedKey3, 1);
                            }
                            CrashGuard crashGuard5 = this.optimizationGuard;
                            String prefixedKey4 = CrashGuard.prefixedKey("failure_timestamp");
                            KevaRepo kevaRepo7 = (KevaRepo) crashGuard5.storageHandler;
                            Keva keva7 = kevaRepo7.repo;
                            if (keva7 != null) {
                                keva7.storeLong(prefixedKey4, currentTimeMillis);
                            }
                            // Lets resetFailureCount clear the marker later on this instance.
                            this.optimizationGuard.failureFlag = true;
                            if (retried) {
                                this.lastStatus = GuardStatus.FALLBACK_FIX;
                            } else {
                                this.lastStatus = GuardStatus.OPT_EFFECTIVE;
                            }
                        } else {
                            this.lastStatus = GuardStatus.CRASH_HAPPENED;
                        }
                    }
                }
            } catch (Exception e) {
                this.lastStatus = GuardStatus.HAS_EXCEPTION;
                e.printStackTrace();
            }
            // Only these two statuses give true; every other path, exceptions included, returns
            // false.
            if (this.lastStatus == GuardStatus.OPT_EFFECTIVE || this.lastStatus == GuardStatus.FALLBACK_FIX) {
                result = true;
            }
            return result;
        }
    }

    public OptimizationGate(AbstractRepoHolder abstractRepoHolder, Context context) {
        this.optimizationGuard = new CrashGuard(abstractRepoHolder, context);
    }
}
