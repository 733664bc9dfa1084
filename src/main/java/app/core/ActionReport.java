/*
 * Builds one "df_action" analytics event from a single DfLogBean install record plus live device
 * facts. InstallEventManager.reportAction runs it as a Callable on the I/O executor. call() copies
 * the record's fields into an EventParamsBuilder under fixed keys and adds formatted free space
 * for internal and external storage. It also adds whether the app sits on external storage, then
 * hands the params to DownloadEventTracker. Storage probes that throw fall back to empty text or
 * 0, so the event is still sent, and Unit.INSTANCE is the Callable result.
 */
package app.core;

import android.os.Environment;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ActionReport<V> implements Callable {
    /**
     * Held by reference, so the event reflects the record's field values at the moment call()
     * runs, not when the task was created.
     */
    public final DfLogBean record;

    public ActionReport(DfLogBean record) {
        this.record = record;
    }

    @Override
    public final Object call() {
        // Sent as is when the record has no play version code.
        String playVersionCode = "";
        EventParamsBuilder builder = new EventParamsBuilder();
        builder.putString("name", record.name);
        builder.putString("gp_name", record.gpName);
        builder.putString("result", record.dfInstallResult.value);
        builder.putString("silent_scene", record.silentScene);
        // putInt, putBoolean and putLong take the value first and the key second, the reverse
        // order of putString.
        builder.putInt(record.dfInstallStepCode.value, "step_code");
        builder.putString("step", record.dfInstallStep.value);
        builder.putString("language", record.language);
        builder.putBoolean(record.dependentModules, "dependent_modules");
        builder.putBoolean(record.isAllDependentModulesInstalled, "is_all_dependent_modules_installed");
        builder.putInt(record.status, "status");
        builder.putBoolean(record.isSilentInstall, "is_silent_install");
        builder.putInt(record.priority, "priority");
        builder.putLong(record.bytesDownloaded, "bytes_downloaded");
        builder.putLong(record.bytesToDownload, "bytes_to_download");
        builder.putLong(record.durationFromDownloading, "duration_from_downloading");
        builder.putLong(record.durationFromPending, "duration_from_pending");
        builder.putInt(record.errorCode, "error_code");
        builder.putString("error_msg", record.errorMsg);
        // Free space of the data partition, measured when the event is built.
        builder.putString("internal_size",
                StorageSizeFormatter.formatSpace(StorageSizeFormatter.getStorageSpace(Environment.getDataDirectory())));
        String externalSize;
        try {
            // External size is only measured when the state is "mounted"; any other state, or any
            // exception from the probe, sends an empty string.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                externalSize = StorageSizeFormatter.formatSpace(
                        StorageSizeFormatter.getStorageSpace(Environment.getExternalStorageDirectory()));
            } else {
                externalSize = "";
            }
        } catch (Exception e) {
            externalSize = "";
        }
        builder.putString("external_size", externalSize);
        // Stays 0 if reading the application flags throws; the exception is only printed.
        int isExternalStorage = 0;
        try {
            // 0x40000: the app is installed on external storage
            if ((AppHolder.application.getApplicationInfo().flags & 0x40000) == 262144) {
                isExternalStorage = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.putInt(isExternalStorage, "is_external_storage");
        builder.putInt(record.circulationCount, "circulation_count");
        builder.putBoolean(record.isCirculate, "is_circulate");
        builder.putBoolean(record.replenish, "replenish");
        // record.isRetry goes out under the key "is_try".
        builder.putBoolean(record.isRetry, "is_try");
        builder.putString("enter_from", record.enterFrom);
        String playVersionName = record.playVersionName;
        // A null version name becomes "" so the key always carries a string.
        builder.putString("play_version_name", playVersionName == null ? "" : playVersionName);
        // A null code leaves playVersionCode at ""; otherwise the Long is sent as decimal text,
        // e.g. 84123456L becomes "84123456".
        Long versionCode = record.playVersionCode;
        if (versionCode != null) {
            String codeText = versionCode.toString();
            if (codeText != null) {
                playVersionCode = codeText;
            }
        }
        builder.putString("play_version_code", playVersionCode);
        builder.putInt(record.isMiniLite, "is_mini_lite");
        DownloadEventTracker.onEvent("df_action", builder.params);
        return Unit.INSTANCE;
    }
}
