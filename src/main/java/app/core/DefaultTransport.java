/*
 * Transport in which every call fails: the two request methods throw HttpTransportException with
 * code 0, and buildUrl throws an undeclared IOException.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class DefaultTransport extends HttpTransport {
    @Override
    public final String requestWithParams(String url, List params) throws HttpTransportException {
        throw new HttpTransportException(0);
    }

    @Override
    public final String post(String url, byte[] body, Map headers) throws HttpTransportException {
        throw new HttpTransportException(0);
    }

    @Override
    public final String buildUrl(String url) {
        // The checked IOException goes through sneakyThrow because buildUrl declares no exception.
        throw sneakyThrow(new IOException(""));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so any Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
