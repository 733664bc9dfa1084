/*
 * Keeps one DfLogBean per module name in memory and updates its step and result as an install goes
 * on. It saves the record to Keva as JSON and queues analytics Callables on the I/O executor
 * through bolts Task.call. A record must first be made by getOrCreateRecord; updateResult,
 * persistRecord and reportAction look it up by name and do nothing when it is missing.
 * reportDuration and reportEvent overwrite currentScenario, which later failure reports read.
 * reportAction with remove set drops the record from both the map and Keva.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.bytedance.keva.Keva;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.minilite.utils.GsonHolder;
import com.ss.android.ugc.aweme.minilite.mini_aab_core.util.AppVersionInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import bolts.Task;
import kotlin.NoWhenBranchMatchedException;

public final class InstallEventManager {

    public static final InstallEventManager INSTANCE = new InstallEventManager();
    /**
     * Module name to its live record, kept in insertion order.
     */
    public static final Map<String, DfLogBean> records = new LinkedHashMap<>();
    public static final Map<String, Long> durations = new LinkedHashMap<>();
    public static final Map<String, Long> timestamps = new LinkedHashMap<>();
    public static final Set<String> names = new LinkedHashSet<>();
    public static final Set<String> silentNames = new LinkedHashSet<>();
    /**
     * volatile so a scenario written on one thread is seen by report calls on others; stays
     * "unknown" until reportDuration or reportEvent runs.
     */
    public static volatile String currentScenario = "unknown";
    public static final LazyValue kevaLazy$delegate = LazyFactory.lazy(new SyncKevaRepo());

    private InstallEventManager(){
        return;
    }

    /**
     * Returns the existing record for name; otherwise it builds one stamped with the
     * com.android.vending version name and code and stores it. A later call with another gpName
     * keeps the first record's gpName.
     */
    public static DfLogBean getOrCreateRecord(String name, String gpName) {
        DfLogBean record = getRecord(name);
        if (record == null) {
            // A successful lookup is cached in PlayStoreVersion.cachedInfo and reused for every
            // later new record; a failed lookup leaves the cache null, so the next new record
            // tries again.
            AppVersionInfo info = PlayStoreVersion.cachedInfo;
            Long versionCode = null;
            if (info == null) {
                // Look up the installed Play Store version once and cache it
                PackageManager packageManager = AppHolder.application.getPackageManager();
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    PackageInfo packageInfo;
                    // On API 33 and up the PackageInfoFlags overload is used through
                    // PlayStoreVersion; older levels go through the hook wrapper around
                    // getPackageInfo(String, int).
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        packageInfo = PlayStoreVersion.getPackageInfo(packageManager, PackageManager.PackageInfoFlags.of(0L));
                    } else {
                        HeliosApiHook hook = new HeliosApiHook();
                        Object[] args = {"com.android.vending", 0};
                        ExtraInfo extraInfo = new ExtraInfo(false, "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;",
                                "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp6p4pPmSPFvSZC65smp1VQ0lp95puyz0P+ZgEJJdRLB0dUv");
                        Result result = hook.preInvoke(10054, "android/content/pm/PackageManager", "getPackageInfo",
                                packageManager, args, "android.content.pm.PackageInfo", extraInfo);
                        // When the hook intercepts, its return value replaces the real call and
                        // postInvoke is told the call did not run; otherwise the real result is
                        // passed to postInvoke with true.
                        if (result.intercept) {
                            hook.postInvoke(null, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                    packageManager, args, extraInfo, false);
                            packageInfo = (PackageInfo) result.returnValue;
                        } else {
                            packageInfo = packageManager.getPackageInfo("com.android.vending", 0);
                            hook.postInvoke(packageInfo, 10054, "android/content/pm/PackageManager", "getPackageInfo",
                                    packageManager, args, extraInfo, true);
                        }
                    }
                    String versionName = packageInfo.versionName;
                    // getLongVersionCode exists from API 28 (P); below that the int versionCode is
                    // widened to long.
                    long code = sdkInt >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    info = new AppVersionInfo("com.android.vending", versionName, code);
                    PlayStoreVersion.cachedInfo = info;
                } catch (Throwable e) {
                    info = null;
                }
            }
            String versionName;
            if (info != null) {
                versionName = info.getVersionName();
                versionCode = info.getVersionCode();
            } else {
                versionName = null;
            }
            record = new DfLogBean(name, gpName, versionName, versionCode);
            records.put(name, record);
        }
        return record;
    }

    public static Keva getKeva() {
        return (Keva) kevaLazy$delegate.getValue();
    }

    public static DfLogBean getRecord(String name) {
        return records.get(name);
    }

    /**
     * Writes the step code, result and request error message onto the record, reusing code.value
     * as its errorCode. On FAIL it also reports a failure using the category of the record's
     * current step.
     */
    public static void updateResult(InstallEventManager manager, String name, DfInstallStepCode code, InstallRequest request, DfInstallResult result) {
        // request.scene, not code.value, is the error code sent to reportFailure; e.g. scene 3
        // with code value 7 stores 7 on the record but reports 3.
        int stepCode = request.scene;

        DfLogBean record = getRecord(name);
        if (record != null) {
            record.dfInstallStepCode = code;
            record.dfInstallResult = result;
            record.errorCode = code.value;
            record.errorMsg = request.errorMsg;
            if (result == DfInstallResult.FAIL) {
                String category = stepCategory(record.dfInstallStep);
                Integer errorCode = stepCode;
                String moduleName = record.name;
                // An empty module name is reported under the scenario "df_edit_filter".
                reportFailure(category, errorCode, moduleName.length() == 0 ? "df_edit_filter" : moduleName);
            }
        }
    }

    /**
     * Reads popup_cnt from Keva with default 1 and saves the action through DfModuleInstallStore.
     * It then queues both values on the I/O executor.
     */
    public static void reportUserConfirm(int action) {
        int numCount = getKeva().getInt("popup_cnt", 1);
        DfModuleInstallStore.store.storeInt("user_confirm_dialog_action", action);
        Task.call(new PopupClickReport<>(numCount, action), ExecutorFactory.ioExecutor(), null);
    }

    public static void reportFailure(String step, Object errorCode, String scenario) {
        // currentScenario is read now, so a scenario change after this call does not alter the
        // queued report.
        String currentScene = currentScenario;
        Task.call(new FailureReport<>(step, errorCode, currentScene, scenario), ExecutorFactory.ioExecutor(), null);
    }

    public static void reportDuration(long duration, String eventName, String scenario) {
        // The event name becomes the current scenario before the report is queued, so failures
        // reported afterwards carry it.
        currentScenario = eventName;
        Task.call(new DurationReport<>(eventName, scenario, duration), ExecutorFactory.ioExecutor(), null);
    }

    public static void reportEvent(String eventName, String scenario, Map reportInfo) {
        currentScenario = eventName;
        Task.call(new ScenarioEventReport<>(eventName, scenario, reportInfo), ExecutorFactory.ioExecutor(), null);
    }

    /**
     * With persist true the whole record is written to Keva at once, but only when a record under
     * record.name is in the map.
     */
    public static void setStep(DfLogBean record, DfInstallStep step, boolean persist) {
        record.dfInstallStep = step;
        if (persist) {
            persistRecord(record.name);
        }
    }

    /**
     * Groups each install step into one of three phases for failure reports; e.g.
     * GP_INSTALL_DOWNLOADING gives "download" and GP_INSTALL_INSTALLED gives "setup". A step not
     * listed throws NoWhenBranchMatchedException, so a new DfInstallStep constant must be added
     * here.
     */
    public static String stepCategory(DfInstallStep step) {
        switch (step) {
            case DEFAULT:
            case SILENT_STATUS_CHECK:
            case SILENT_FILTER_MATCHED:
            case SILENT_START_INSTALL_TASK:
            case DIRECT_START:
            case DIRECT_STATUS_CHECK:
            case DIRECT_FILTER_MATCHED:
            case DIRECT_START_INSTALL_TASK:
            case EXECUTE_NEXT_TASK_FROM_NETWORK:
            case EXECUTE_NEXT_TASK_FROM_FOREGROUND:
            case EXECUTE_NEXT_TASK_FROM_TASK_SUCCESS:
            case EXECUTE_NEXT_TASK_FROM_TASK_FAIL:
            case EXECUTE_NEXT_TASK_FROM_TASK_CANCEL:
            case INSTALL_TASK_START:
            case CHECKOUT_INSTALLING_TASK_DONE:
            case CHECKOUT_INSTALL_MODULE_DONE:
            case GP_DEFERRED_INSTALL_START:
            case GP_DEFERRED_INSTALL_START_SUCCESS:
            case GP_DEFERRED_INSTALL_START_FAIL:
            case DIRECT_INSTALL_CANCEL_BY_USER:
                return "download_request";
            case GP_INSTALL_PENDING:
            case GP_INSTALL_REQUIRES_USER_CONFIRMATION:
            case GP_INSTALL_DOWNLOADING:
            case GP_INSTALL_DOWNLOADED:
            case GP_INSTALL_CANCELING:
            case GP_INSTALL_CANCELED:
            case GP_INSTALL_UNKNOWN:
            case GP_INSTALL_FAILED:
            case GP_INSTALL_ON_FAILURE:
                return "download";
            case GP_INSTALL_INSTALLING:
            case GP_INSTALL_INSTALLED:
            case GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_0:
            case GP_INSTALL_INSTALLED_BUT_SESSIONID_IS_NULL:
                return "setup";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Serializes the record, wraps that JSON with the current time, and serializes the wrapper
     * again. The Keva value under name is therefore JSON that holds the record JSON as a string
     * field. Each call overwrites the value stored before.
     */
    public static void persistRecord(String name) {
        DfLogBean record = getRecord(name);
        if (record == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Gson gson = GsonHolder.getInstance().getGson();
        String json = gson.toJson(record);
        EventWrapper wrapper = new EventWrapper(currentTimeMillis, json);
        getKeva().storeString(name, gson.toJson(wrapper));
    }

    public static void reportAction(String name, boolean remove) {
        DfLogBean record = getRecord(name);
        if (record == null) {
            return;
        }
        // The report is queued before removal and keeps its own reference to the record, so
        // removing it from the map does not stop the queued report from reading it.
        Task.call(new ActionReport<>(record), ExecutorFactory.ioExecutor(), null);
        if (remove) {
            records.remove(name);
            getKeva().erase(name);
        }
    }

}
