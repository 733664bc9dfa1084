/*
 * Sends one df_state_change analytics event for an install task's state change, as a Callable.
 * call starts from DownloadEventLogger.buildEventJson and adds the status. Status 2 adds byte
 * counts, and statuses 0 and 6 add error and storage details; other statuses send only the base
 * fields. All exceptions are caught and printed, and Unit.INSTANCE is returned in every case.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.ss.android.common.lib.AppLogNewUtils;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONObject;

public final class DownloadStateEventTask<V> implements Callable {
    public final InstallTask task;
    public final StateChangeInfo state;

    public DownloadStateEventTask(InstallTask task, StateChangeInfo state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public final Object call() {
        try {
            JSONObject eventJson = DownloadEventLogger.buildEventJson(this.task);
            // -1 marks a value that was not available. It is what gets sent when downloadInfo is
            // null.
            long downloadedBytes = -1l;
            long totalBytes = -1l;
            eventJson.put("status", this.state.status);
            eventJson.put("webview_version", "disable");
            StateChangeInfo stateInfo = this.state;
            long downloadDuration = -1l;

            int status = stateInfo.status;
            if (status == 2) {

                DownloadStateInfo downloadInfo = stateInfo.downloadInfo;

                if (downloadInfo != null) {
                    downloadedBytes = downloadInfo.downloadedBytes;
                }

                if (downloadInfo != null) {
                    totalBytes = downloadInfo.totalBytes;
                }
                eventJson.put("bytes_downloaded", downloadedBytes);
                eventJson.put("bytes_to_download", totalBytes);

                // The duration is sent only when downloaded equals total. With no downloadInfo
                // both stay -1, so they match and a duration of -1 is sent. With 5000 of 5000
                // bytes, the recorded durationMillis is sent.
                if (downloadedBytes == totalBytes) {

                    DownloadStateInfo durationInfo = this.state.downloadInfo;
                    if (durationInfo != null) {
                        downloadDuration = durationInfo.durationMillis;
                    }
                    eventJson.put("download_duration", downloadDuration);
                }
            } else if (status == 6
                    || status == 0) {
                eventJson.put("error_code", stateInfo.errorCode);

                // errorMsg stays empty when no exception is attached to the state.
                String errorMsg = "";
                Throwable exception = this.state.exception;
                if (exception != null) {
                    errorMsg = exception.getMessage();
                }

                eventJson.put("error_msg", errorMsg);

                // Space figures for the internal data directory are read and formatted into a
                // string by StorageUtils.
                File dataDirectory = Environment.getDataDirectory();
                long[] internalSpace = StorageUtils.getStorageSpace(dataDirectory);
                String internalSizeStr = StorageUtils.formatSpace(internalSpace);

                eventJson.put("internal_size", internalSizeStr);
                String externalSizeStr = "";
                // External storage is measured only when its state is "mounted". Any error leaves
                // external_size empty.
                try {
                    String externalState = Environment.getExternalStorageState();

                    if ("mounted".equals(externalState)) {

                        long[] externalSpace = StorageUtils.getStorageSpace(Environment.getExternalStorageDirectory());
                        externalSizeStr = StorageUtils.formatSpace(externalSpace);
                    }
                } catch (Exception ignored) {
                }

                eventJson.put("external_size", externalSizeStr);
                int inExternal = 0;
                try {
                    // is_external_storage is 1 when the application's flags include
                    // FLAG_EXTERNAL_STORAGE. A failure to read the flags is printed and leaves it
                    // at 0.
                    int packageFlags = ApplicationInfo.FLAG_EXTERNAL_STORAGE;
                    if ((AppContextManager.application.getApplicationInfo().flags & packageFlags) == packageFlags) {
                        inExternal = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                eventJson.put("is_external_storage", inExternal);
            }
            // The send has its own guard, so a logging failure is printed here instead of reaching
            // the outer handler.
            try {
                AppLogNewUtils.onEventV3("df_state_change", eventJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
