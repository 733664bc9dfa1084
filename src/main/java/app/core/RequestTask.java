/*
 * Mutable record of one request's progress and outcome. Its url and its wall-clock startTime are
 * fixed at construction.
 */
package app.core;

import java.io.IOException;

public final class RequestTask {
    public Boolean cancelled;
    public long elapsedTime;
    public IOException error;
    public int maxRetries;
    public String message;
    public long offset;
    public HttpRequestInfo response;
    public int retryCount;
    public long size;
    public final long startTime;
    public int status;
    public final String url;

    public RequestTask(String url) {
        // status, maxRetries, size and offset start at -1, retryCount starts at 0, message starts
        // empty and cancelled starts false.
        this.status = -1;
        this.url = url;
        this.startTime = System.currentTimeMillis();
        this.retryCount = 0;
        this.maxRetries = -1;
        this.message = "";
        this.size = -1;
        this.cancelled = Boolean.FALSE;
        this.offset = -1;
    }
}
