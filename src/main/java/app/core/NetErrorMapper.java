/*
 * Turns a request failure into one integer code by testing its type in a fixed order and returning
 * the first match; a throwable that matches none gives 1.
 */
package app.core;

import com.ttnet.org.chromium.net.NetworkException;
import com.ttnet.org.chromium.net.impl.NetworkExceptionImpl;

import java.io.IOException;

public final class NetErrorMapper {
    public static int toErrorCode(Throwable requestError) {
        if (requestError instanceof InvalidRequestException) {
            return 43;
        } else if (requestError instanceof IOException && requestError.getMessage() != null
                && requestError.getMessage().contains("request canceled")) {
            return -999;
        } else if (requestError instanceof ServerErrorException) {
            return -1011;
        } else if ((Object) requestError instanceof NetworkExceptionImpl) {
            NetworkException networkException = (NetworkException) (Object) requestError;
            return networkException.getCronetInternalErrorCode();
        } else if (requestError instanceof HttpResponseException) {
            HttpResponseException responseException = (HttpResponseException) requestError;
            // A nonzero errorCode replaces the HTTP status with -1011, the same code as
            // ServerErrorException; otherwise the status is returned, e.g. 404.
            if (responseException.errorCode != 0) {
                return -1011;
            } else {
                return responseException.statusCode;
            }
        } else if (requestError instanceof DecodeException) {
            DecodeException networkExceptionImpl = (DecodeException) requestError;
            return networkExceptionImpl.code;
        } else {
            return 1;
        }
    }
}
