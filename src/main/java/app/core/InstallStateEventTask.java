/*
 * Logs the end of an install task's pending or downloading phase as an analytics event. call fills
 * an EventParamsBuilder with the scenario, an optional language, the duration, the new state, the
 * retry flag and the retry count. It sends df_pending_end for eventType 1 or df_downloading_end
 * for eventType 2. Any other type builds the parameters but sends nothing, and call returns null
 * in every case.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class InstallStateEventTask<V> implements Callable {
    public final InstallTask task;
    public final long duration;
    public final int newState;
    public final int eventType;

    /**
     * The parameter order (newState, eventType, duration, task) differs from the field order, so
     * callers must pass them in this sequence.
     */
    public InstallStateEventTask(
            int newState,
            int eventType,
            long duration,
            app.core.InstallTask task

    ) {
        this.task = task;
        this.duration = duration;
        this.newState = newState;
        this.eventType = eventType;
    }

    @Override
    public final Object call() {
        EventParamsBuilder paramsBuilder = new EventParamsBuilder();
        ModuleRequest module = this.task.module;
        // SettingsBase modules are logged with the fixed scenario language_package plus their
        // locale's language. Other modules use the module name, and a null module reaches getName
        // and throws.
        if (module instanceof SettingsBase) {

            paramsBuilder.putString("scenario", "language_package");
            ModuleRequest languageModule = this.task.module;
            if (languageModule == null)
                throw new NullPointerException("null cannot be cast to non-null type app.core.SettingsBase");
            {
                Locale locale = ((SettingsBase) languageModule).getLocale();
                // A null locale omits the language key. The lookup goes through HeliosApiHook,
                // using either the intercepted returnValue or the real getLanguage result.
                if (locale != null) {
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
                    paramsBuilder.putString("language", language);
                }
            }
        } else {

            paramsBuilder.putString("scenario", module.getName());
        }
        // putLong, putInt and putBoolean take the value before the key, unlike putString.
        paramsBuilder.putLong(this.duration, "duration");
        paramsBuilder.putInt(this.newState, "new_state");
        paramsBuilder.putBoolean(this.task.retried, "is_retry_install");
        int retryCount;
        InstallTask installTask;
        TaskRetryInfo retryInfo;
        installTask = this.task;
        retryInfo = installTask.module.retryInfo;
        // Retries used equals the configured retryCount minus retriesLeft, for example 5 - 2 = 3.
        // Without retry info it is 0.
        if (retryInfo != null) {
            int retriesLeft = installTask.retriesLeft;
            int maxRetryCount = retryInfo.retryCount;
            retryCount = maxRetryCount - retriesLeft;

        } else {
            retryCount = 0;
        }
        paramsBuilder.putInt(retryCount, "retry_count");
        int logType = this.eventType;
        if (logType == 1) {
            AppLogV3Logger.logEvent("df_pending_end", paramsBuilder.params);
        } else if (logType == 2) {
            AppLogV3Logger.logEvent("df_downloading_end", paramsBuilder.params);
        }
        return null;
    }
}
