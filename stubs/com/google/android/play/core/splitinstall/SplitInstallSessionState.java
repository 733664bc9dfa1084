// Stand-in for Google Play Core's SplitInstallSessionState: one status update of an install
// session (status values as SplitInstallSessionStatus: 1 pending .. 9 canceling).
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallSessionState {
    private final int sessionId;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final List<String> moduleNames;

    /**
     * Public in this stub, so any caller can build a session state with any values; in Play Core
     * the class is abstract and cannot be built this way.
     */
    public SplitInstallSessionState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = new ArrayList<>(moduleNames);
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public List<String> moduleNames() {
        return moduleNames;
    }
}
