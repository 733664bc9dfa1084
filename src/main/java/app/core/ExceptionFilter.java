/*
 * Sorts throwables into network failures and other errors, and forwards only the other errors to
 * the crash SDK logger. reportCoreException relies on isNetworkError, so anything counted as
 * network-related is dropped without a report, and that includes a null throwable.
 */
package app.core;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public final class ExceptionFilter {

    public static final int DEFAULT_CODE = 0;

    /**
     * 网络相关异常过滤，异常为空时也返回true
     */
    public static boolean isNetworkError(Throwable e) {
        // Null counts as a network error, so a call to reportCoreException with a null throwable
        // reports nothing.
        if (e == null) {
            return true;
        }

        // Only the throwable's own type is checked, not its cause chain; a ConnectException
        // wrapped in a RuntimeException returns false.
        try {
            if (e instanceof ConnectTimeoutException) {
                return true;
            } else if (e instanceof SocketTimeoutException) {
                return true;
            } else if (e instanceof BindException) {
                return true;
            } else if (e instanceof ConnectException) {
                return true;
            } else if (e instanceof NoRouteToHostException) {
                return true;
            } else if (e instanceof PortUnreachableException) {
                return true;
            } else if (e instanceof SocketException) {
                return true;
            } else if (e instanceof UnknownHostException) {
                return true;
            } else if (e instanceof ProtocolException) {
                return true;
            } else if (e instanceof SSLException) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * 上报核心异常
     */
    public static void reportCoreException(Throwable e, String message, Map<String, String> keyValues) {
        // 网络异常不上报
        if (isNetworkError(e)) {
            return;
        }
        // Reported under the core_exception_monitor type, together with the caller's message and
        // key-value map.
        CrashSdk.getLogger().reportException(message, e, "core_exception_monitor", keyValues);
    }
}
