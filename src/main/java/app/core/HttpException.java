/*
 * IOException that keeps the wrapped exception's message and cause, plus a response code and a
 * RetryState.
 */
package app.core;

import java.io.IOException;

public final class HttpException extends IOException {
    public final int code;
    public final RetryState statusInfo;

    public HttpException(IOException e, int resCode, RetryState status) {
        super(e.getMessage(), e);
        this.code = resCode;
        this.statusInfo = status;
    }

}
