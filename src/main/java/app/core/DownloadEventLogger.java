/*
 * Builds the shared JSON payload for install-task analytics events and sends an operation event
 * through AppLogNewUtils. logOperation takes the object from buildEventJson, adds the operation
 * code and posts df_downloader_op. buildEventJson is public, so other event tasks reuse the same
 * base fields. Every failure in either method is caught and printed, so neither method throws to
 * its caller.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;
import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class DownloadEventLogger {
    public static final int NO_OPERATION = 0;

    /**
     * A null task is ignored and nothing is logged. Building and sending are guarded separately,
     * so a send failure is printed without touching the payload.
     */
    public static void logOperation(InstallTask task, int operation) {
        if (task != null) {
            try {
                JSONObject object = buildEventJson(task);
                object.put("operation", operation);
                // With org.json, putting a null value removes the key, so the sent payload carries
                // no extra_info entry.
                object.put("extra_info", (Object) null);
                try {
                    AppLogNewUtils.onEventV3("df_downloader_op", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * All fields are added inside one try block. The first exception stops the filling, for
     * example from a null module or a module list that is not a CopyOnWriteArrayList, and the
     * partly built object is still returned. Callers therefore cannot count on any key being
     * present.
     */
    public static JSONObject buildEventJson(InstallTask task) {
        String scenario;
        ModuleRequest module = task.module;
        JSONObject object = new JSONObject();
        try {
            object.put("name", module.getName());
            int i = 1;
            // SettingsBase modules report only their locale's language. All other modules report
            // dependency details instead.
            if (task.module instanceof SettingsBase) {
                Locale locale = ((SettingsBase) module).getLocale();
                // Locale.getLanguage is routed through HeliosApiHook. If preInvoke intercepts, its
                // returnValue replaces the real call; otherwise the real call runs. postInvoke
                // receives the result and a flag telling which path was taken.
                HeliosApiHook hook = new HeliosApiHook();
                Object[] args = new Object[0];
                ExtraInfo info = new ExtraInfo(false, "()Ljava/lang/String;",
                        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp6p4pPmSPFvSZC65smpzE861PVvhuKt4f+Z");
                Result result = hook.preInvoke(2922, "java/util/Locale", "getLanguage", locale, args,
                        "java.lang.String", info);
                String language;
                if (result.intercept) {
                    hook.postInvoke(null, 2922, "java/util/Locale", "getLanguage", locale, args, info, false);
                    language = (String) result.returnValue;
                } else {
                    language = locale.getLanguage();
                    hook.postInvoke(language, 2922, "java/util/Locale", "getLanguage", locale, args, info, true);
                }
                object.put("language", language);

            } else {

                object.put("dependent_modules", task.module.getDependentModules());
                CopyOnWriteArrayList<?> downloadTaskList = (CopyOnWriteArrayList) task.getModules();

                int installed = downloadTaskList.size();

                // The module list size is compared with 1: a list of 0 or 1 entries gives 1, and
                // two or more give -1.
                if (installed <= i) {
                    object.put("is_all_dependent_modules_installed",  1);
                } else {
                    object.put("is_all_dependent_modules_installed",  -1);
                }
            }
            scenario = task.module.getName();
            if (scenario == null) {
                scenario = "df_edit_filter";
            }
            object.put("scenario", scenario);
            object.put("is_retry_install", task.retried);
            TaskRetryInfo retryInfo = task.module.retryInfo;
            if (retryInfo != null) {

                // retry_count is the number of retries used: retryCount 3 with retriesLeft 1 gives
                // 2. Without retry info it is 0.
                int retry = task.retriesLeft;
                int n = retryInfo.retryCount;
                object.put("retry_count", n - retry);
            } else {
                object.put("retry_count", 0);
            }
            object.put("task_type", task.module.taskType);
            // This flag is encoded as 1 and -1, not 1 and 0.
            int isSilentInstall = task.installMode == InstallMode.SILENT ? 1 : 0;
            if (isSilentInstall != 0) {
                object.put("is_silent_install", 1);
            } else {
                object.put("is_silent_install", -1);
            }
            long installTime = task.installTime;
            // install_time is omitted unless it is positive.
            if (installTime > 0L) {
                object.put("install_time", installTime);
            }
            object.put("is_mini_lite", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
