/*
 * Drives the main root fragment's install UI from download events. Each event updates the shared
 * PluginProgressTracker, the fragment's observerHub, its loggedIn flag and the tabs popup. Events
 * whose retry info asks for silent install are ignored entirely. Start, waiting and downloading
 * first dismiss any open popup. Start then reopens it with the request's name and tag, while
 * failure and cancel show an install_failure popup.
 */
package app.core;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class InstallStateObserver implements Observer<Object> {
    public final MainRootFragment fragment;

    public InstallStateObserver(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Precondition: value is a DownloadEvent with a non-null state; anything else fails the
        // cast or the switch.
        DownloadEvent event = (DownloadEvent) value;
        InstallMode installMode = null;
        TaskRetryInfo request = event.retryInfo;
        if (request != null) {
            installMode = request.installMode;
        }
        // Null retry info leaves installMode null, so such events are handled as non-silent.
        if (installMode != InstallMode.SILENT) {
            DownloadState status = event.state;
            String tag = "";
            if (status == DownloadState.ON_START || status == DownloadState.ON_WAITING || status == DownloadState.ON_DOWNLOADING) {
                this.fragment.getTabsController().dismissPopup();
            }
            switch (event.state) {
                case ON_START:
                    // The observer hub is reset only when the tracker accepts the request.
                    if (PluginProgressTracker.INSTANCE.tryRequest()) {
                        this.fragment.observerHub.reset();
                    }
                    this.fragment.applyGlobalFraction();
                    this.fragment.loggedIn = true;
                    TaskRetryInfo startRequest = event.retryInfo;
                    // A manual_install request passes that name as the popup reason; other
                    // requests pass their own name, and a null name or tag becomes an empty
                    // string.
                    if (TextUtils.equals(startRequest != null ? startRequest.name : null, "manual_install")) {
                        PopupView popupView = this.fragment.getTabsController();
                        TaskRetryInfo manualRequest = event.retryInfo;
                        if (manualRequest == null || (tag = manualRequest.tag) == null) {
                            tag = "";
                        }
                        popupView.showWithParams("manual_install", tag, false, false, false);
                    } else {
                        PopupView popupView = this.fragment.getTabsController();
                        TaskRetryInfo otherRequest = event.retryInfo;
                        String reason = otherRequest != null ? otherRequest.name : null;
                        if (reason == null) {
                            reason = "";
                        }
                        if (otherRequest != null && otherRequest.tag != null) {
                            tag = otherRequest.tag;
                        }
                        popupView.showWithParams(reason, tag, false, false, false);
                    }
                    this.fragment.notifyListeners();
                    return;
                // Waiting, like any state without its own case, does nothing beyond the popup
                // dismissal above.
                case ON_WAITING:
                default:
                    return;
                case ON_DOWNLOADING:
                    this.fragment.loggedIn = true;
                    PluginProgressTracker.INSTANCE.startDownload();
                    this.fragment.observerHub.start();
                    return;
                case ON_SUCCESS:
                    PluginProgressSnapshot snapshot = PluginProgressTracker.INSTANCE.markInstalled();
                    this.fragment.observerHub.reset();
                    // loggedIn stays true unless the snapshot reports READY; progress is shown out
                    // of 100.
                    this.fragment.loggedIn = snapshot.status != DownloadStatus.READY;
                    this.fragment.setFraction(snapshot.progress, 100.0f);
                    return;
                case ON_FAILURE:
                    PluginProgressTracker.INSTANCE.setTerminalStatus(DownloadStatus.FAILED);
                    this.fragment.observerHub.reset();
                    this.fragment.loggedIn = false;
                    this.fragment.notifyListeners();
                    TaskRetryInfo failedRequest = event.retryInfo;
                    // A manual_retry failure posts InstallFailureReporter to the main handler one
                    // second later instead of showing the failure popup at once.
                    if (TextUtils.equals(failedRequest != null ? failedRequest.name : null, "manual_retry")) {
                        ((Handler) this.fragment.getMainHandler()).postDelayed(new InstallFailureReporter(this.fragment), 1000L);
                        return;
                    }
                    this.fragment.getTabsController().showWithParams("install_failure", "", false, false, true);
                    return;
                // Cancel mirrors failure but always shows the popup immediately.
                case ON_CANCEL:
                    PluginProgressTracker.INSTANCE.setTerminalStatus(DownloadStatus.CANCELED);
                    this.fragment.observerHub.reset();
                    this.fragment.loggedIn = false;
                    this.fragment.notifyListeners();
                    this.fragment.getTabsController().showWithParams("install_failure", "", false, false, true);
                    return;
            }
        }
    }
}
