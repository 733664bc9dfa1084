// Stand-in for TTNet baselib's DownloadFileTooLargeException: a download went over its size limit.
package com.bytedance.frameworks.baselib.network.http.util;

import java.io.IOException;

public class DownloadFileTooLargeException extends IOException {
    public DownloadFileTooLargeException(String message) {
        super(message);
    }
}
