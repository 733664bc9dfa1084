/*
 * Turns a finished network request into monitor reports. reportError runs the throwable through an
 * ordered chain of instanceof tests, subclasses before their parents, to get a statusCode,
 * sometimes refined from the message. It then gets a substatus from per-class message tables
 * cached in NetworkAvailability.hostStatusCache. Both report methods fill the caller's one
 * JSONObject in place and send count, rate and libra reports that all see the same object.
 * addTimingInfo adds the detailed timing fields from the same BaseRequestInfo.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.bytedance.ttnet.TTNetInit;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds error and success reports for network requests. It sorts a failure into a statusCode and
 * a substatus, fills the shared JSON object with client, header and timing fields, and hands it to
 * MonitorReporter.
 */
public final class NetworkCallReporter extends ApiMonitorHook {
    /**
     * Each entry is a whole lower-case header line with one space after the colon.
     */
    public static final List<String> AUDIO_CONTENT_TYPES = Arrays.asList("content-type: audio/mpeg", "content-type: audio/mp4", "content-type: audio/mp4; charset=utf-8");

    /**
     * Returns at once for an empty first argument, a null or empty second argument, or a second
     * argument of at most 3072 characters. Each pass removes every copy of the leading
     * 3072-character block, so at least 3072 characters go per pass. For example, 7000 characters
     * become 3928 and then 856.
     */
    public static void truncateToLimit(String tag, String text) {
        // Only tag's length is checked, so a null tag throws NullPointerException before text is
        // examined.
        if (tag.length() == 0 || text == null || text.length() == 0 || text.length() <= 3072) {
            return;
        }
        while (text.length() > 3072) {
            // replace removes every occurrence, not just the prefix. For example, a 7000-character
            // text whose first two 3072-character blocks are identical loses 6144 characters in
            // one pass, leaving 856.
            text = text.replace(text.substring(0, 3072), "");
        }
    }

    /**
     * error and extra must be non-null, and url is dereferenced inside a catch that handles only
     * JSONException, so a NullPointerException from any of them leaves this method.
     */
    @Override
    public final void reportError(long duration, long sendTime, String url, String traceCode, String ip, BaseRequestInfo baseConfigHolder, Throwable error, JSONObject extra) {
        // 1 remains for any throwable that no branch below claims, which is any non-IOException
        // other than those named in the chain.
        int statusCode = 1;
        // An HttpStatusException keeps its own code. Codes 2, 4 and 8 are then refined from the
        // message the same way as the matching exception branches below.
        if (error instanceof HttpStatusException) {
            // The exception's own code replaces 1. A code other than 2, 4 or 8 is reported
            // unchanged.
            statusCode = ((HttpStatusException) error).statusCode;
            if (statusCode == 2) {
                try {
                    String timeoutMessage = error.getMessage();
                    // Matches messages of the form "Connect to host/IP:port timed out". Group 3 is
                    // a bracketed IPv6 literal and group 4 an IPv4 address. statusCode stays 2
                    // whatever matches, and a null message throws inside matcher() and is caught.
                    Matcher timeoutMatcher = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(timeoutMessage);
                    if (timeoutMatcher.matches()) {
                        if (timeoutMatcher.group(3) != null) {
                            timeoutMatcher.group(3);
                        } else if (timeoutMatcher.group(4) != null) {
                            timeoutMatcher.group(4);
                        }
                    }
                } catch (Exception unused) {
                }
            } else if (statusCode == 4) {
                try {
                    String message = error.getMessage();
                    // indexOf > 0 needs the marker after at least one character, so a message that
                    // starts with it does not match. The first test that matches wins, in this
                    // order: EIO 37, ENOENT or FileNotFoundException 33, ENOSPC 32, EDQUOT 34,
                    // EROFS 35, EACCES 36. A null message throws and keeps 4.
                    if (message.indexOf(" EIO (I/O error)") > 0) {
                        // For example, "read failed: EIO (I/O error)" gives 37 even if it also
                        // names ENOENT, because EIO is tested first.
                        statusCode = 37;
                    } else if ((error instanceof FileNotFoundException) || message.indexOf(" ENOENT ") > 0 || message.indexOf("No such file or directory") > 0) {
                        // A FileNotFoundException gets 33 whatever its message says, unless the
                        // EIO marker is also present.
                        statusCode = 33;
                    } else if (message.indexOf(" ENOSPC ") > 0 || message.indexOf("No space left on device") > 0) {
                        // For example, "write failed: ENOSPC (No space left on device)" gives 32.
                        statusCode = 32;
                    } else if (message.indexOf(" EDQUOT ") > 0) {
                        statusCode = 34;
                    } else if (message.indexOf(" EROFS ") > 0) {
                        statusCode = 35;
                    } else if (message.indexOf(" EACCES ") > 0) {
                        statusCode = 36;
                    }
                } catch (Exception unused) {
                }
            } else if (statusCode == 8) {
                try {
                    Throwable cause = error.getCause();
                    if (cause != null && (cause instanceof ConnectException)) {
                        String causeMessage = cause.getMessage();
                        // Only a ConnectException cause is parsed. Expected form: "failed to
                        // connect to host/IP (port N) after Nms: connect failed: ECONNREFUSED
                        // ...". Group 7 is the errno name, and ECONNRESET through EADDRINUSE map
                        // to 12-17. Unlisted names keep 8.
                        Matcher matcher = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*").matcher(causeMessage);
                        if (matcher.matches()) {
                            if (matcher.group(3) != null) {
                                matcher.group(3);
                            } else if (matcher.group(4) != null) {
                                matcher.group(4);
                            }
                            // For example, a cause ending ": connect failed: EHOSTUNREACH (No
                            // route to host)" puts EHOSTUNREACH in group 7 and gives 14.
                            String errnoName = matcher.group(7);
                            if (errnoName != null) {
                                if ("ECONNRESET".equals(errnoName)) {
                                    statusCode = 12;
                                } else if ("ECONNREFUSED".equals(errnoName)) {
                                    statusCode = 13;
                                } else if ("EHOSTUNREACH".equals(errnoName)) {
                                    statusCode = 14;
                                } else if ("ENETUNREACH".equals(errnoName)) {
                                    statusCode = 15;
                                } else if ("EADDRNOTAVAIL".equals(errnoName)) {
                                    statusCode = 16;
                                } else if ("EADDRINUSE".equals(errnoName)) {
                                    statusCode = 17;
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else if (error instanceof DownloadFileTooLargeException) {
            // Tested before any socket branch, so this type gets 20 whatever its message says.
            statusCode = 20;
        } else if (error instanceof ConnectTimeoutException) {
            // This ConnectTimeoutException is an InterruptedIOException, so it must come before
            // the IOException fallback, which would give 4.
            statusCode = 2;
            try {
                String timeoutMessage = error.getMessage();
                // Group 1 is an optional host name, group 2 the whole bracketed or dotted address,
                // and group 6 the port. Only the address groups are read.
                Matcher timeoutMatcher = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(timeoutMessage);
                if (timeoutMatcher.matches()) {
                    if (timeoutMatcher.group(3) != null) {
                        timeoutMatcher.group(3);
                    } else if (timeoutMatcher.group(4) != null) {
                        timeoutMatcher.group(4);
                    }
                }
            } catch (Exception unused) {
            }
        } else if (error instanceof SocketTimeoutException) {
            // Only a message containing "connect timed out" counts as a connect timeout (2). Any
            // other socket timeout, including one with a null or empty message, gets 3.
            if (!StringUtils.isEmpty(error.getMessage()) && error.getMessage().contains("connect timed out")) {
                // For example, a message "connect timed out" gives 2, while "Read timed out" gives
                // 3.
                statusCode = 2;
                try {
                    String timeoutMessage = error.getMessage();
                    Matcher timeoutMatcher = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(timeoutMessage);
                    if (timeoutMatcher.matches()) {
                        if (timeoutMatcher.group(3) != null) {
                            timeoutMatcher.group(3);
                        } else if (timeoutMatcher.group(4) != null) {
                            timeoutMatcher.group(4);
                        }
                    }
                } catch (Exception unused) {
                }
            } else {
                statusCode = 3;
            }
        } else if (error instanceof BindException) {
            // BindException, ConnectException, NoRouteToHostException and PortUnreachableException
            // are all SocketException subclasses. They must stay before the SocketException
            // branch, or they would be reported as 5 or 6.
            statusCode = 7;
        } else if (error instanceof ConnectException) {
            // The outer message is never parsed. Only a ConnectException cause can refine 8 into
            // 12-17.
            statusCode = 8;
            try {
                Throwable cause = error.getCause();
                if (cause != null && (cause instanceof ConnectException)) {
                    String causeMessage = cause.getMessage();
                    // Group 6 is the optional "after Nms" part and group 7 the errno name. The
                    // trailing ".*" needs a space after the name for the match to succeed.
                    Matcher matcher = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*").matcher(causeMessage);
                    if (matcher.matches()) {
                        if (matcher.group(3) != null) {
                            matcher.group(3);
                        } else if (matcher.group(4) != null) {
                            matcher.group(4);
                        }
                        String errnoName = matcher.group(7);
                        if (errnoName != null) {
                            if ("ECONNRESET".equals(errnoName)) {
                                statusCode = 12;
                            } else if ("ECONNREFUSED".equals(errnoName)) {
                                statusCode = 13;
                            } else if ("EHOSTUNREACH".equals(errnoName)) {
                                statusCode = 14;
                            } else if ("ENETUNREACH".equals(errnoName)) {
                                statusCode = 15;
                            } else if ("EADDRNOTAVAIL".equals(errnoName)) {
                                statusCode = 16;
                            } else if ("EADDRINUSE".equals(errnoName)) {
                                statusCode = 17;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (error instanceof NoRouteToHostException) {
            // NoRouteToHostException and PortUnreachableException map straight to 9 and 10,
            // without reading the message.
            statusCode = 9;
        } else if (error instanceof PortUnreachableException) {
            statusCode = 10;
        } else if (error instanceof SocketException) {
            String message = error.getMessage();
            // "reset by peer" anywhere in the message gives 6. Any other message, including null,
            // gives 5.
            if (message != null && message.indexOf("reset by peer") >= 0) {
                statusCode = 6;
            } else {
                statusCode = 5;
            }
        } else if (error instanceof UnknownHostException) {
            // UnknownHostException is an IOException, so without this branch it would fall through
            // to 4.
            statusCode = 11;
        } else if (!(error instanceof DefaultSettingsMap)) {
            if (error instanceof IOException) {
                // Reached by IOExceptions that no earlier branch claimed, such as EOFException or
                // SSLException.
                statusCode = 4;
                try {
                    String message = error.getMessage();
                    if (message.indexOf(" EIO (I/O error)") > 0) {
                        statusCode = 37;
                    } else if ((error instanceof FileNotFoundException) || message.indexOf(" ENOENT ") > 0 || message.indexOf("No such file or directory") > 0) {
                        statusCode = 33;
                    } else if (message.indexOf(" ENOSPC ") > 0 || message.indexOf("No space left on device") > 0) {
                        statusCode = 32;
                    } else if (message.indexOf(" EDQUOT ") > 0) {
                        statusCode = 34;
                    } else if (message.indexOf(" EROFS ") > 0) {
                        statusCode = 35;
                    } else if (message.indexOf(" EACCES ") > 0) {
                        statusCode = 36;
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            statusCode = 19;
        }

        // Stays -1 when the message is empty or when neither a fragment nor a type fallback
        // applies.
        int substatus = -1;
        // The substatus table lives in the shared NetworkAvailability.hostStatusCache. It is
        // filled on the first call that finds it empty and is keyed by exception simple name. Each
        // value maps a message fragment to a code, and the hundreds digit shows the table: 1xx
        // HttpStatusException through 12xx SSLProtocolException.
        HashMap statusTables = (HashMap) NetworkAvailability.hostStatusCache;
        // Once filled, the same tables are reused for every later report.
        if (statusTables.isEmpty()) {

            HashMap<String, Integer> httpStatusTable = new HashMap<String, Integer>();
            // Keys that start with a space match only when some text comes before them in the
            // message.
            httpStatusTable.put(" Bad Request", 101);
            httpStatusTable.put(" Connection timed out", 102);
            httpStatusTable.put(" Forbidden", 103);
            httpStatusTable.put(" Gateway Time-out", 104);
            httpStatusTable.put(" Internal Server Error", 105);
            httpStatusTable.put(" Not Found", 106);
            httpStatusTable.put(" Request Time-out", 107);
            httpStatusTable.put(" Request-URI Too Large", 108);
            // Lookup uses getSimpleName of the exact class, so a subclass finds no table and falls
            // to the type fallback below. RequestException, NetworkExceptionImpl and
            // QuicExceptionImpl are matched by name only.
            statusTables.put(HttpStatusException.class.getSimpleName(), httpStatusTable);

            // These keys have no leading space, so they can also match at the very start of a
            // message.
            HashMap<String, Integer> requestExceptionTable = new HashMap<String, Integer>();
            requestExceptionTable.put("Content-Type: text/html", 201);
            requestExceptionTable.put("http/1.0 do not support range request", 202);
            requestExceptionTable.put("response code: 403 Error extra", 203);
            requestExceptionTable.put("response code: 504 Error extra", 204);
            statusTables.put("RequestException", requestExceptionTable);

            // Codes 301-324 follow the alphabetical order of the keys.
            HashMap<String, Integer> networkExceptionTable = new HashMap<String, Integer>();
            networkExceptionTable.put("ERR_ABORTED", 301);
            networkExceptionTable.put("ERR_ADDRESS_UNREACHABLE", 302);
            networkExceptionTable.put("ERR_CERT_AUTHORITY_INVALID", 303);
            networkExceptionTable.put("ERR_CERT_COMMON_NAME_INVALID", 304);
            networkExceptionTable.put("ERR_CERT_DATE_INVALID", 305);
            networkExceptionTable.put("ERR_CONNECTION_ABORTED", 306);
            networkExceptionTable.put("ERR_CONNECTION_CLOSED", 307);
            networkExceptionTable.put("ERR_CONNECTION_REFUSED", 308);
            networkExceptionTable.put("ERR_CONNECTION_RESET", 309);
            networkExceptionTable.put("ERR_CONNECTION_TIMED_OUT", 310);
            networkExceptionTable.put("ERR_EMPTY_RESPONSE", 311);
            networkExceptionTable.put("ERR_HTTP2_PING_FAILED", 312);
            networkExceptionTable.put("ERR_INCOMPLETE_CHUNKED_ENCODING", 313);
            networkExceptionTable.put("ERR_INTERNET_DISCONNECTED", 314);
            networkExceptionTable.put("ERR_NAME_NOT_RESOLVED", 315);
            networkExceptionTable.put("ERR_NETWORK_ACCESS_DENIED", 316);
            networkExceptionTable.put("ERR_PROXY_CONNECTION_FAILED", 317);
            networkExceptionTable.put("ERR_SOCKET_NOT_CONNECTED", 318);
            networkExceptionTable.put("ERR_SSL_BAD_RECORD_MAC_ALERT", 319);
            networkExceptionTable.put("ERR_SSL_PROTOCOL_ERROR", 320);
            networkExceptionTable.put("ERR_TIMED_OUT", 321);
            networkExceptionTable.put("ERR_TTNET_APP_TIMED_OUT", 322);
            networkExceptionTable.put("ERR_TTNET_APP_UPLOAD_EXCEPTION", 323);
            networkExceptionTable.put("ERR_TUNNEL_CONNECTION_FAILED", 324);
            statusTables.put("NetworkExceptionImpl", networkExceptionTable);

            HashMap<String, Integer> quicExceptionTable = new HashMap<String, Integer>();
            // With a single fragment, any other message of this class gets no table code.
            quicExceptionTable.put("ERR_NETWORK_CHANGED", 401);
            statusTables.put("QuicExceptionImpl", quicExceptionTable);

            // EOFException is also an IOException, but lookup by exact simple name means only this
            // table applies. The IOException fragments below are never tried for it.
            HashMap<String, Integer> eofTable = new HashMap<String, Integer>();
            eofTable.put(" Unexpected end of ZLIB input stream", 501);
            statusTables.put(EOFException.class.getSimpleName(), eofTable);

            HashMap<String, Integer> ioExceptionTable = new HashMap<String, Integer>();
            ioExceptionTable.put(" unexpected end of stream on Connection", 601);
            ioExceptionTable.put(" Unexpected request usage", 602);
            statusTables.put(IOException.class.getSimpleName(), ioExceptionTable);

            // Keyed by "Exception", so this table applies only to plain java.lang.Exception
            // instances, not to any subclass.
            HashMap<String, Integer> exceptionTable = new HashMap<String, Integer>();
            exceptionTable.put("Cronet internal request fail", 701);
            statusTables.put(Exception.class.getSimpleName(), exceptionTable);

            HashMap<String, Integer> protocolExceptionTable = new HashMap<String, Integer>();
            protocolExceptionTable.put(" Content received is less than Content-Length", 801);
            protocolExceptionTable.put(" expected bytes but received", 802);
            protocolExceptionTable.put(" unexpected end of stream", 803);
            statusTables.put(ProtocolException.class.getSimpleName(), protocolExceptionTable);

            // SSLException and SSLHandshakeException share two fragments but give them different
            // codes. For example, the closed-by-peer text gives 901 for one and 1001 for the
            // other.
            HashMap<String, Integer> sslExceptionTable = new HashMap<String, Integer>();
            sslExceptionTable.put(" Connection closed by peer", 901);
            sslExceptionTable.put(" Read error", 902);
            sslExceptionTable.put(" SSL handshake aborted", 903);
            statusTables.put(SSLException.class.getSimpleName(), sslExceptionTable);

            HashMap<String, Integer> sslHandshakeTable = new HashMap<String, Integer>();
            sslHandshakeTable.put(" Connection closed by peer", 1001);
            sslHandshakeTable.put(" Handshake failed", 1002);
            sslHandshakeTable.put(" SSL handshake aborted", 1003);
            statusTables.put(SSLHandshakeException.class.getSimpleName(), sslHandshakeTable);

            HashMap<String, Integer> sslPeerUnverifiedTable = new HashMap<String, Integer>();
            sslPeerUnverifiedTable.put(" Hostname not verified", 1101);
            statusTables.put(SSLPeerUnverifiedException.class.getSimpleName(), sslPeerUnverifiedTable);

            HashMap<String, Integer> sslProtocolTable = new HashMap<String, Integer>();
            sslProtocolTable.put(" Read error", 1201);
            statusTables.put(SSLProtocolException.class.getSimpleName(), sslProtocolTable);
        }

        String message = error.getMessage();
        // TextUtils.isEmpty treats null as empty, so a null message also lands here.
        if (TextUtils.isEmpty(message)) {
            substatus = -1;
        } else {
            // Only the text before the first comma (char 44) is matched; for example, "Read error,
            // code 5" becomes "Read error". A comma at index 0 leaves the message whole.
            int commaIndex = message.indexOf(44);
            if (commaIndex > 0) {
                message = message.substring(0, commaIndex);
            }

            Map fragmentTable = (Map) statusTables.get(error.getClass().getSimpleName());
            // For example, a SocketTimeoutException has no table under its name, so it skips the
            // loop, and the IOException fallback then gives 699.
            if (fragmentTable == null || fragmentTable.isEmpty()) {
                substatus = -1;
            } else {
                // HashMap iteration order is unspecified. If two fragments both occur, as "
                // Connection closed by peer" and " SSL handshake aborted" can, which code is
                // picked is not fixed. The first hit ends the loop.
                Iterator it = fragmentTable.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        substatus = -1;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    // contains matches the fragment anywhere in the text before the first comma.
                    // For example, " Not Found" matches "HTTP 404 Not Found" and gives 106.
                    if (message.contains((CharSequence) entry.getKey())) {
                        Integer code = (Integer) entry.getValue();
                        if (code != null) {
                            substatus = code.intValue();
                            break;
                        } else {
                            substatus = -1;
                            break;
                        }
                    }
                }
            }

            // Messages that match no fragment fall back by type: 199 for HttpStatusException, 599
            // for EOFException, 699 for other IOExceptions, and -1 otherwise. EOFException is
            // tested first because it is an IOException. An empty message skips this and stays -1.
            if (substatus >= 0) {
                // matched a known substatus
            } else if (error instanceof HttpStatusException) {
                substatus = 199;
            } else if (error instanceof EOFException) {
                // For example, an EOFException whose message holds no known fragment gets 599.
                substatus = 599;
            } else if (error instanceof IOException) {
                substatus = 699;
            }
        }

        try {
            // A JSONException from any put here skips the rest of this block, but the truncation
            // and reporting below still run.
            extra.put("x-tt-lite-type", "1");
            // errorDesc is the throwable's toString, its class name plus its message. errorCause
            // is added only when a cause exists.
            extra.put("errorDesc", error.toString());
            if (error.getCause() != null) {
                extra.put("errorCause", error.getCause().toString());
            }
            // Only JSONException is caught around these puts. A NullPointerException from the
            // bandwidth monitor, the sandbox config chain or the url test leaves reportError
            // before any report is sent.
            extra.put("networkQuality", NetworkBandwidth.monitor.getQuality().toString());
            extra.put("cronet_plugin_install", NetworkInitializer.sandboxService.dependencyConfig.config.debugSupplier.invoke());
            extra.put("cronet_plugin_version", NetworkInitializer.sandboxService.headerConfig.config.headerSupplier.invoke());
            // substatus is always written, -1 included, on every error report that gets this far.
            extra.put("substatus", substatus);
            // Both tests are plain substrings. For example, a feed url with "grid" in its query
            // also counts as containing "rid".
            if (url.contains("/aweme/v2/feed") && url.contains("rid")) {
                extra.put("is_feed_compound", "1");
            }
            if (baseConfigHolder != null) {
                // Difference between the two timestamps; for example, 1250 and 1200 give 50.
                extra.put("addExecutorToAllInterceptors", baseConfigHolder.beforeAllInterceptors - baseConfigHolder.appLevelRequestStart);
                extra.put("addExecutorTime", baseConfigHolder.appLevelRequestStart);
                extra.put("allInterceptorsTime", baseConfigHolder.beforeAllInterceptors);
                extra.put("fallback", baseConfigHolder.fallback);
                extra.put("requestHeader", baseConfigHolder.requestHeader);
                extra.put("responseHeader", baseConfigHolder.responseHeader);
                // statuscode is written into the JSON only when baseConfigHolder is present, but
                // statusCode still goes to every reporter below.
                extra.put("statuscode", statusCode);
                // 1 for any positive byte count, and 0 for zero or negative.
                extra.put("responsebodyhasbyte", baseConfigHolder.responseBodyBytes > 0 ? 1 : 0);
                addLogIdHeaders(baseConfigHolder, extra);
            }
            try {
                if (baseConfigHolder instanceof EmptyBaseTask) {
                    if (!TextUtils.isEmpty(null)) {
                        extra.put("errorCode", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extra.put("logid", null);
                    }
                }
            } catch (Throwable unused) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder("url: ");
        sb.append(url);
        sb.append(" -> ");
        sb.append(extra);
        truncateToLimit("api_error", sb.toString());
        // A null holder passes null, and truncateToLimit returns at once on it.
        truncateToLimit("requestlog", baseConfigHolder != null ? baseConfigHolder.requestLog : null);

        // Count and rate get the same statusCode. The JSON object is shared and is mutated by the
        // later steps.
        MonitorReporter.reportCount(duration, sendTime, url, ip, traceCode, statusCode, extra);
        MonitorReporter.reportRate(duration, sendTime, url, ip, traceCode, statusCode, extra);
        // reportLibra catches every Throwable, so it cannot stop the steps after it.
        reportLibra(statusCode, duration, url, traceCode, extra);
        addTrafficHeaders(baseConfigHolder, Long.valueOf(duration), url, extra);
        try {
            // On the two feed endpoints an ErrorWrapper is attached to error as a suppressed
            // exception, with responseBodyBytes as code and "ttnet" as category. If one is already
            // attached the method returns, so repeated reports of one throwable add at most one
            // wrapper.
            if (url.contains("/aweme/v1/feed/") || url.contains("/lite/v2/feed/fyp/")) {
                for (Throwable suppressed : error.getSuppressed()) {
                    if (suppressed instanceof ErrorWrapper) {
                        // found, do nothing
                        return;
                    }
                }
                Throwable errThrowable = null;
                if (error.getMessage() != null && !TextUtils.isEmpty(error.getMessage())) {
                    // The wrapper's inner message records only whether error had a non-empty
                    // message, not the message itself.
                    errThrowable = new ErrorWrapper(new Throwable("error is not null"));
                } else {
                    errThrowable = new ErrorWrapper(new Throwable("exception get message is empty"));
                }
                ((ErrorWrapper) errThrowable).code = baseConfigHolder.responseBodyBytes;
                ((ErrorWrapper) errThrowable).category = "ttnet";
                // Reached only after code is read from baseConfigHolder. With a null holder that
                // read throws, the catch swallows it, and no wrapper is added.
                error.addSuppressed(errThrowable);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void reportSuccess(long duration, long sendTime, String url, String traceCode, String ip, BaseRequestInfo baseConfigHolder, JSONObject extra) {
        // Writes the same fields as reportError except errorDesc, errorCause, substatus and
        // is_feed_compound, and its statuscode is fixed.
        try {
            extra.put("x-tt-lite-type", "1");
            extra.put("networkQuality", NetworkBandwidth.monitor.getQuality().toString());
            extra.put("cronet_plugin_install", NetworkInitializer.sandboxService.dependencyConfig.config.debugSupplier.invoke());
            extra.put("cronet_plugin_version", NetworkInitializer.sandboxService.headerConfig.config.headerSupplier.invoke());
            if (baseConfigHolder != null) {
                extra.put("addExecutorToAllInterceptors", baseConfigHolder.beforeAllInterceptors - baseConfigHolder.appLevelRequestStart);
                extra.put("addExecutorTime", baseConfigHolder.appLevelRequestStart);
                extra.put("allInterceptorsTime", baseConfigHolder.beforeAllInterceptors);
                extra.put("fallback", baseConfigHolder.fallback);
                extra.put("requestHeader", baseConfigHolder.requestHeader);
                extra.put("responseHeader", baseConfigHolder.responseHeader);
                // Always 200 here, while reportError writes the classified code.
                extra.put("statuscode", 200);
                extra.put("responsebodyhasbyte", baseConfigHolder.responseBodyBytes > 0 ? 1 : 0);
                addLogIdHeaders(baseConfigHolder, extra);
            }
            try {
                if (baseConfigHolder instanceof EmptyBaseTask && !TextUtils.isEmpty(null)) {
                    extra.put("errorCode", null);
                    if (!"0".equals(null)) {
                        extra.put("logid", null);
                        MonitorReporter.reportCount(duration, sendTime, url, ip, traceCode, 200, extra);
                    }
                }
            } catch (Throwable unused) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder("url: ");
        sb.append(url);
        sb.append(" -> ");
        sb.append(extra);
        truncateToLimit("api_all", sb.toString());
        truncateToLimit("requestlog", baseConfigHolder != null ? baseConfigHolder.requestLog : null);

        // an empty response body is counted as an error
        if (extra.has("responsebodyhasbyte") && !ServiceLocator.isAvailable()) {
            // Applies only when responsebodyhasbyte was written, that is when baseConfigHolder was
            // non-null, and ServiceLocator is unavailable. Zero body bytes then add a count report
            // with 200 on top of the rate report. A getInt failure is logged and ignored.
            try {
                if (extra.getInt("responsebodyhasbyte") <= 0) {
                    MonitorReporter.reportCount(duration, sendTime, url, ip, traceCode, 200, extra);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The rate report always carries 200. On success, a count report comes only from the
        // guarded paths above.
        MonitorReporter.reportRate(duration, sendTime, url, ip, traceCode, 200, extra);
        // The libra step also gets 200, so a success never carries an error status there.
        reportLibra(200, duration, url, traceCode, extra);
        addTrafficHeaders(baseConfigHolder, Long.valueOf(duration), url, extra);
    }

    @Override
    public void addTimingInfo(BaseRequestInfo baseConfigHolder, JSONObject extra) {
        // A null holder adds nothing, not even the bandwidth fields that do not depend on it.
        if (baseConfigHolder != null) {
            try {
                BandwidthMonitor bandwidthMonitor = NetworkBandwidth.monitor;
                // Stores the value getQuality returns as is, without the toString call the two
                // report methods apply.
                extra.put("nt_band_width", bandwidthMonitor.getQuality());
                extra.put("cdn_nt_band_width", CdnBandwidth.monitor.getQuality());
                // cronet_open and cronet_plugin_install come from two separate checks here. The
                // report methods instead fill cronet_plugin_install from a sandbox supplier.
                extra.put("cronet_open", CronetAbiChecker.INSTANCE.shouldUseCronet());
                extra.put("cronet_plugin_install", TTNetInit.getTTNetDepend().isEnabled());
                if (ServiceLocator.isAvailable()) {
                    extra.put("netClientType", "CronetClient");
                } else {
                    extra.put("netClientType", "TTOkhttp3Client");
                }
                double downloadSpeed;
                // latestSample is read under the monitor's lock, with -1 when no sample exists.
                // The speed is cut to int, so 812.9 becomes 812.
                synchronized (bandwidthMonitor) {
                    BandwidthSample latestSample = bandwidthMonitor.latestSample;
                    if (latestSample == null) {
                        downloadSpeed = -1.0;
                    } else {
                        downloadSpeed = latestSample.downloadSpeed;
                    }
                }
                extra.put("downloadSpeed", (int) downloadSpeed);
            } catch (Throwable unused) {
            }
            // Runs even when the block above failed, because that block swallows every Throwable.
            try {
                // The timing fields are copied raw from the holder. The report methods send only
                // the derived addExecutorToAllInterceptors difference and two of the timestamps.
                extra.put("requestStart", baseConfigHolder.requestStart);
                extra.put("responseBack", baseConfigHolder.responseBack);
                extra.put("completeReadResponse", baseConfigHolder.completeReadResponse);
                extra.put("appLevelRequestStart", baseConfigHolder.appLevelRequestStart);
                extra.put("beforeAllInterceptors", baseConfigHolder.beforeAllInterceptors);
                extra.put("requestEnd", baseConfigHolder.requestEnd);
                extra.put("recycleCount", baseConfigHolder.recycleCount);
                extra.put("timing_dns", baseConfigHolder.timingDns);
                extra.put("timing_connect", baseConfigHolder.timingConnect);
                extra.put("timing_ssl", baseConfigHolder.timingSsl);
                extra.put("timing_send", baseConfigHolder.timingSend);
                extra.put("timing_waiting", baseConfigHolder.timingWaiting);
                extra.put("timing_receive", baseConfigHolder.timingReceive);
                extra.put("timing_total", baseConfigHolder.timingTotal);
                extra.put("timing_isSocketReused", baseConfigHolder.timingIsSocketReused);
                extra.put("timing_totalSendBytes", baseConfigHolder.timingTotalSendBytes);
                extra.put("timing_totalReceivedBytes", baseConfigHolder.timingTotalReceivedBytes);
                extra.put("timing_remoteIP", baseConfigHolder.timingRemoteIp);
                extra.put("request_log", baseConfigHolder.requestLog);

                // A null AppContextManager.application throws NullPointerException here, which the
                // JSONException catch does not handle.
                String packageName = AppContextManager.application.getPackageName();
                // The package name is added only when it is non-empty.
                if (!StringUtils.isEmpty(packageName)) {
                    extra.put("app_package_name", packageName);
                }
                JSONObject reqInfo = baseConfigHolder.reqInfo;
                if (reqInfo != null) {
                    // req_info is nested as a JSON object, not as a string.
                    extra.put("req_info", reqInfo);
                }
                extra.put("download", baseConfigHolder.download);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /* Copies the x-tt-logid response header into the report. */
    public final void addLogIdHeaders(BaseRequestInfo baseConfigHolder, JSONObject extra) {
        // Each header line containing x-tt-logid is split on ':'. For example, "x-tt-logid: abc"
        // stores key "x-tt-logid" with value " abc", leading space kept. A value holding ':' keeps
        // only its first piece. A line without ':' throws, which ends the loop and is logged, as
        // is a null responseHeader.
        try {
            String[] headerLines = baseConfigHolder.responseHeader.split("\n");
            for (int i = 0; i < headerLines.length; i++) {
                // contains is case-sensitive, so a line spelled X-Tt-Logid is skipped.
                if (headerLines[i].contains("x-tt-logid")) {
                    String[] headerParts = headerLines[i].split(":");
                    // JSONObject.put replaces an existing value, so a later line with the same key
                    // overwrites an earlier one.
                    extra.put(headerParts[0], headerParts[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTrafficHeaders(BaseRequestInfo baseConfigHolder, Long duration, String url, JSONObject extra) {
        if (baseConfigHolder != null) {
            if (baseConfigHolder.requestHeader != null) {
                if (baseConfigHolder.requestHeader.contains("Traffic-Upload")) {
                }
            }
            if (baseConfigHolder.requestHeader != null) {
                if (baseConfigHolder.requestHeader.contains("Feed-cache")) {
                }
            }
            if (baseConfigHolder.requestHeader != null) {
                if (baseConfigHolder.requestHeader.contains("Download-Type")) {
                    if (baseConfigHolder.requestHeader.contains("Download-Type: music/mp3")) {
                    }
                }
            }
        }
    }

    /**
     * Sends api_libra only when the url field is non-empty, does not end in jpeg, and contains one
     * of the listed API paths. Every Throwable is swallowed.
     */
    public final void reportLibra(int status, long duration, String url, String traceCode, JSONObject extra) {
        try {
            NetworkInitializer.sandboxService.cookieConfig.config.intSupplier.getClass();
            Integer libraId = 0;
            if (libraId.intValue() > 0) {
                extra.put("libra_id", libraId);
                extra.put("status", status);
                extra.put("duration", duration);
                extra.put("url", url);
                extra.put("trace_code", traceCode);
            }
            // The url tested is the one stored in extra under "url", not the url argument.
            // optString gives "" when that key is absent, which fails the non-empty test.
            String reportedUrl = extra.optString("url", "");
            // For example, a value containing "/aweme/v1/feed/" passes, while one ending in "jpeg"
            // is dropped even if it contains a listed path. endsWith is case-sensitive, so a value
            // ending in "JPEG" is not excluded.
            if (!TextUtils.isEmpty(reportedUrl) && !reportedUrl.endsWith("jpeg") && (reportedUrl.contains("/aweme/v") || reportedUrl.contains("/tfe/api/") || reportedUrl.contains("/user/info/") || reportedUrl.contains("/passport/") || reportedUrl.contains("/ies/speed/"))) {
                // The whole shared object is sent, including every field the earlier steps of this
                // report added.
                MonitorReporter.report("api_libra", extra);
            }
        } catch (Throwable unused) {
        }
    }

}
