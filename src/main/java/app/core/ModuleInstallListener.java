/*
 * Callbacks for one install request. Each step names the modules involved, progress reports two
 * longs, and an error adds an int code.
 */
package app.core;

import java.util.List;

/**
 * onSuccess may receive a null module list, and onError may receive a null exception.
 */
public interface ModuleInstallListener {
    void onCancel();

    void onInstalled(List<String> modules);

    void onProgress(long progress, long total);

    void onPrepared(List<String> modules);

    void onRetry(List<String> modules);

    void onSuccess(List<String> modules);

    void onError(List<String> modules, int errorCode, Exception error);
}
