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
public final class NetworkErrorReporter2 extends ApiMonitorHook {
    public static final List<String> AUDIO_CONTENT_TYPES = Arrays.asList("content-type: audio/mpeg", "content-type: audio/mp4", "content-type: audio/mp4; charset=utf-8");

    /**
     * Returns at once for an empty first argument, a null or empty second argument, or a second
     * argument of at most 3072 characters. Each pass removes every copy of the leading
     * 3072-character block, so at least 3072 characters go per pass. For example, 7000 characters
     * become 3928 and then 856.
     */
    public static void truncateToLimit(String str, String str2) {
        if (str.length() == 0 || str2 == null || str2.length() == 0 || str2.length() <= 3072) {
            return;
        }
        while (str2.length() > 3072) {
            str2 = str2.replace(str2.substring(0, 3072), "");
        }
    }

    @Override
    public final void reportError(long j, long j2, String str, String str2, String str3, BaseConfigHolder baseConfigHolder, Throwable th, JSONObject jSONObject) {
        int statusCode = 1;
        // An HttpStatusException keeps its own code. Codes 2, 4 and 8 are then refined from the
        // message the same way as the matching exception branches below.
        if (th instanceof HttpStatusException) {
            statusCode = ((HttpStatusException) th).statusCode;
            if (statusCode == 2) {
                try {
                    String timeoutMessage = th.getMessage();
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
                    String message = th.getMessage();
                    // indexOf > 0 needs the marker after at least one character, so a message that
                    // starts with it does not match. The first test that matches wins, in this
                    // order: EIO 37, ENOENT or FileNotFoundException 33, ENOSPC 32, EDQUOT 34,
                    // EROFS 35, EACCES 36. A null message throws and keeps 4.
                    if (message.indexOf(" EIO (I/O error)") > 0) {
                        statusCode = 37;
                    } else if ((th instanceof FileNotFoundException) || message.indexOf(" ENOENT ") > 0 || message.indexOf("No such file or directory") > 0) {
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
            } else if (statusCode == 8) {
                try {
                    Throwable cause = th.getCause();
                    if (cause != null && (cause instanceof ConnectException)) {
                        String message2 = cause.getMessage();
                        // Only a ConnectException cause is parsed. Expected form: "failed to
                        // connect to host/IP (port N) after Nms: connect failed: ECONNREFUSED
                        // ...". Group 7 is the errno name, and ECONNRESET through EADDRINUSE map
                        // to 12-17. Unlisted names keep 8.
                        Matcher matcher = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*").matcher(message2);
                        if (matcher.matches()) {
                            if (matcher.group(3) != null) {
                                matcher.group(3);
                            } else if (matcher.group(4) != null) {
                                matcher.group(4);
                            }
                            String group = matcher.group(7);
                            if (group != null) {
                                if ("ECONNRESET".equals(group)) {
                                    statusCode = 12;
                                } else if ("ECONNREFUSED".equals(group)) {
                                    statusCode = 13;
                                } else if ("EHOSTUNREACH".equals(group)) {
                                    statusCode = 14;
                                } else if ("ENETUNREACH".equals(group)) {
                                    statusCode = 15;
                                } else if ("EADDRNOTAVAIL".equals(group)) {
                                    statusCode = 16;
                                } else if ("EADDRINUSE".equals(group)) {
                                    statusCode = 17;
                                }
                            }
                        }
                    }
                } catch (Exception unused2) {
                }
            }
        } else if (th instanceof DownloadFileTooLargeException) {
            statusCode = 20;
        } else if (th instanceof ConnectTimeoutException) {
            statusCode = 2;
            try {
                String timeoutMessage2 = th.getMessage();
                Matcher timeoutMatcher2 = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(timeoutMessage2);
                if (timeoutMatcher2.matches()) {
                    if (timeoutMatcher2.group(3) != null) {
                        timeoutMatcher2.group(3);
                    } else if (timeoutMatcher2.group(4) != null) {
                        timeoutMatcher2.group(4);
                    }
                }
            } catch (Exception unused3) {
            }
        } else if (th instanceof SocketTimeoutException) {
            // Only a message containing "connect timed out" counts as a connect timeout (2). Any
            // other socket timeout, including one with a null or empty message, gets 3.
            if (!StringUtils.isEmpty(th.getMessage()) && th.getMessage().contains("connect timed out")) {
                statusCode = 2;
                try {
                    String timeoutMessage3 = th.getMessage();
                    Matcher timeoutMatcher3 = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(timeoutMessage3);
                    if (timeoutMatcher3.matches()) {
                        if (timeoutMatcher3.group(3) != null) {
                            timeoutMatcher3.group(3);
                        } else if (timeoutMatcher3.group(4) != null) {
                            timeoutMatcher3.group(4);
                        }
                    }
                } catch (Exception unused3) {
                }
            } else {
                statusCode = 3;
            }
        } else if (th instanceof BindException) {
            // BindException, ConnectException, NoRouteToHostException and PortUnreachableException
            // are all SocketException subclasses. They must stay before the SocketException
            // branch, or they would be reported as 5 or 6.
            statusCode = 7;
        } else if (th instanceof ConnectException) {
            statusCode = 8;
            try {
                Throwable cause2 = th.getCause();
                if (cause2 != null && (cause2 instanceof ConnectException)) {
                    String message3 = cause2.getMessage();
                    Matcher matcher2 = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*").matcher(message3);
                    if (matcher2.matches()) {
                        if (matcher2.group(3) != null) {
                            matcher2.group(3);
                        } else if (matcher2.group(4) != null) {
                            matcher2.group(4);
                        }
                        String group2 = matcher2.group(7);
                        if (group2 != null) {
                            if ("ECONNRESET".equals(group2)) {
                                statusCode = 12;
                            } else if ("ECONNREFUSED".equals(group2)) {
                                statusCode = 13;
                            } else if ("EHOSTUNREACH".equals(group2)) {
                                statusCode = 14;
                            } else if ("ENETUNREACH".equals(group2)) {
                                statusCode = 15;
                            } else if ("EADDRNOTAVAIL".equals(group2)) {
                                statusCode = 16;
                            } else if ("EADDRINUSE".equals(group2)) {
                                statusCode = 17;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (th instanceof NoRouteToHostException) {
            statusCode = 9;
        } else if (th instanceof PortUnreachableException) {
            statusCode = 10;
        } else if (th instanceof SocketException) {
            String message4 = th.getMessage();
            // "reset by peer" anywhere in the message gives 6. Any other message, including null,
            // gives 5.
            if (message4 != null && message4.indexOf("reset by peer") >= 0) {
                statusCode = 6;
            } else {
                statusCode = 5;
            }
        } else if (th instanceof UnknownHostException) {
            statusCode = 11;
        } else if (!(th instanceof DefaultSettingsMap)) {
            if (th instanceof IOException) {
                statusCode = 4;
                try {
                    String message5 = th.getMessage();
                    if (message5.indexOf(" EIO (I/O error)") > 0) {
                        statusCode = 37;
                    } else if ((th instanceof FileNotFoundException) || message5.indexOf(" ENOENT ") > 0 || message5.indexOf("No such file or directory") > 0) {
                        statusCode = 33;
                    } else if (message5.indexOf(" ENOSPC ") > 0 || message5.indexOf("No space left on device") > 0) {
                        statusCode = 32;
                    } else if (message5.indexOf(" EDQUOT ") > 0) {
                        statusCode = 34;
                    } else if (message5.indexOf(" EROFS ") > 0) {
                        statusCode = 35;
                    } else if (message5.indexOf(" EACCES ") > 0) {
                        statusCode = 36;
                    }
                } catch (Exception unused4) {
                }
            }
        } else {
            statusCode = 19;
        }

        int substatus = -1;
        // The substatus table lives in the shared NetworkAvailability.hostStatusCache. It is
        // filled on the first call that finds it empty and is keyed by exception simple name. Each
        // value maps a message fragment to a code, and the hundreds digit shows the table: 1xx
        // HttpStatusException through 12xx SSLProtocolException.
        HashMap hashMap = (HashMap) NetworkAvailability.hostStatusCache;
        if (hashMap.isEmpty()) {

            HashMap<String, Integer> tempHashMap = new HashMap<String, Integer>();
            // Keys that start with a space match only when some text comes before them in the
            // message.
            tempHashMap.put(" Bad Request", 101);
            tempHashMap.put(" Connection timed out", 102);
            tempHashMap.put(" Forbidden", 103);
            tempHashMap.put(" Gateway Time-out", 104);
            tempHashMap.put(" Internal Server Error", 105);
            tempHashMap.put(" Not Found", 106);
            tempHashMap.put(" Request Time-out", 107);
            tempHashMap.put(" Request-URI Too Large", 108);
            // Lookup uses getSimpleName of the exact class, so a subclass finds no table and falls
            // to the type fallback below. RequestException, NetworkExceptionImpl and
            // QuicExceptionImpl are matched by name only.
            hashMap.put(HttpStatusException.class.getSimpleName(), tempHashMap);

            HashMap<String, Integer> tempHashMap2 = new HashMap<String, Integer>();
            tempHashMap2.put("Content-Type: text/html", 201);
            tempHashMap2.put("http/1.0 do not support range request", 202);
            tempHashMap2.put("response code: 403 Error extra", 203);
            tempHashMap2.put("response code: 504 Error extra", 204);
            hashMap.put("RequestException", tempHashMap2);

            HashMap<String, Integer> tempHashMap3 = new HashMap<String, Integer>();
            tempHashMap3.put("ERR_ABORTED", 301);
            tempHashMap3.put("ERR_ADDRESS_UNREACHABLE", 302);
            tempHashMap3.put("ERR_CERT_AUTHORITY_INVALID", 303);
            tempHashMap3.put("ERR_CERT_COMMON_NAME_INVALID", 304);
            tempHashMap3.put("ERR_CERT_DATE_INVALID", 305);
            tempHashMap3.put("ERR_CONNECTION_ABORTED", 306);
            tempHashMap3.put("ERR_CONNECTION_CLOSED", 307);
            tempHashMap3.put("ERR_CONNECTION_REFUSED", 308);
            tempHashMap3.put("ERR_CONNECTION_RESET", 309);
            tempHashMap3.put("ERR_CONNECTION_TIMED_OUT", 310);
            tempHashMap3.put("ERR_EMPTY_RESPONSE", 311);
            tempHashMap3.put("ERR_HTTP2_PING_FAILED", 312);
            tempHashMap3.put("ERR_INCOMPLETE_CHUNKED_ENCODING", 313);
            tempHashMap3.put("ERR_INTERNET_DISCONNECTED", 314);
            tempHashMap3.put("ERR_NAME_NOT_RESOLVED", 315);
            tempHashMap3.put("ERR_NETWORK_ACCESS_DENIED", 316);
            tempHashMap3.put("ERR_PROXY_CONNECTION_FAILED", 317);
            tempHashMap3.put("ERR_SOCKET_NOT_CONNECTED", 318);
            tempHashMap3.put("ERR_SSL_BAD_RECORD_MAC_ALERT", 319);
            tempHashMap3.put("ERR_SSL_PROTOCOL_ERROR", 320);
            tempHashMap3.put("ERR_TIMED_OUT", 321);
            tempHashMap3.put("ERR_TTNET_APP_TIMED_OUT", 322);
            tempHashMap3.put("ERR_TTNET_APP_UPLOAD_EXCEPTION", 323);
            tempHashMap3.put("ERR_TUNNEL_CONNECTION_FAILED", 324);
            hashMap.put("NetworkExceptionImpl", tempHashMap3);

            HashMap<String, Integer> tempHashMap4 = new HashMap<String, Integer>();
            tempHashMap4.put("ERR_NETWORK_CHANGED", 401);
            hashMap.put("QuicExceptionImpl", tempHashMap4);

            HashMap<String, Integer> tempHashMap5 = new HashMap<String, Integer>();
            tempHashMap5.put(" Unexpected end of ZLIB input stream", 501);
            hashMap.put(EOFException.class.getSimpleName(), tempHashMap5);

            HashMap<String, Integer> tempHashMap6 = new HashMap<String, Integer>();
            tempHashMap6.put(" unexpected end of stream on Connection", 601);
            tempHashMap6.put(" Unexpected request usage", 602);
            hashMap.put(IOException.class.getSimpleName(), tempHashMap6);

            HashMap<String, Integer> tempHashMap7 = new HashMap<String, Integer>();
            tempHashMap7.put("Cronet internal request fail", 701);
            hashMap.put(Exception.class.getSimpleName(), tempHashMap7);

            HashMap<String, Integer> tempHashMap8 = new HashMap<String, Integer>();
            tempHashMap8.put(" Content received is less than Content-Length", 801);
            tempHashMap8.put(" expected bytes but received", 802);
            tempHashMap8.put(" unexpected end of stream", 803);
            hashMap.put(ProtocolException.class.getSimpleName(), tempHashMap8);

            HashMap<String, Integer> tempHashMap9 = new HashMap<String, Integer>();
            tempHashMap9.put(" Connection closed by peer", 901);
            tempHashMap9.put(" Read error", 902);
            tempHashMap9.put(" SSL handshake aborted", 903);
            hashMap.put(SSLException.class.getSimpleName(), tempHashMap9);

            HashMap<String, Integer> tempHashMap10 = new HashMap<String, Integer>();
            tempHashMap10.put(" Connection closed by peer", 1001);
            tempHashMap10.put(" Handshake failed", 1002);
            tempHashMap10.put(" SSL handshake aborted", 1003);
            hashMap.put(SSLHandshakeException.class.getSimpleName(), tempHashMap10);

            HashMap<String, Integer> tempHashMap11 = new HashMap<String, Integer>();
            tempHashMap11.put(" Hostname not verified", 1101);
            hashMap.put(SSLPeerUnverifiedException.class.getSimpleName(), tempHashMap11);

            HashMap<String, Integer> tempHashMap12 = new HashMap<String, Integer>();
            tempHashMap12.put(" Read error", 1201);
            hashMap.put(SSLProtocolException.class.getSimpleName(), tempHashMap12);
        }

        String message6 = th.getMessage();
        if (TextUtils.isEmpty(message6)) {
            substatus = -1;
        } else {
            // Only the text before the first comma (char 44) is matched; for example, "Read error,
            // code 5" becomes "Read error". A comma at index 0 leaves the message whole.
            int indexOf = message6.indexOf(44);
            if (indexOf > 0) {
                message6 = message6.substring(0, indexOf);
            }

            Map map = (Map) hashMap.get(th.getClass().getSimpleName());
            if (map == null || map.isEmpty()) {
                substatus = -1;
            } else {
                // HashMap iteration order is unspecified. If two fragments both occur, as "
                // Connection closed by peer" and " SSL handshake aborted" can, which code is
                // picked is not fixed. The first hit ends the loop.
                Iterator it = map.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        substatus = -1;
                        break;
                    }
                    Map.Entry next = (Map.Entry) it.next();
                    if (message6.contains((CharSequence) next.getKey())) {
                        Integer num = (Integer) next.getValue();
                        if (num != null) {
                            substatus = num.intValue();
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
            } else if (th instanceof HttpStatusException) {
                substatus = 199;
            } else if (th instanceof EOFException) {
                substatus = 599;
            } else if (th instanceof IOException) {
                substatus = 699;
            }
        }

        try {
            // A JSONException from any put here skips the rest of this block, but the truncation
            // and reporting below still run.
            jSONObject.put("x-tt-lite-type", "1");
            jSONObject.put("errorDesc", th.toString());
            if (th.getCause() != null) {
                jSONObject.put("errorCause", th.getCause().toString());
            }
            String str4 = "networkQuality";
            jSONObject.put(str4, NetworkBandwidth.monitor.getQuality().toString());
            jSONObject.put("cronet_plugin_install", NetworkInitializer.sandboxService.dependencyConfig.config.debugSupplier.invoke());
            jSONObject.put("cronet_plugin_version", NetworkInitializer.sandboxService.headerConfig.config.headerSupplier.invoke());
            jSONObject.put("substatus", substatus);
            if (str.contains("/aweme/v2/feed") && str.contains("rid")) {
                jSONObject.put("is_feed_compound", "1");
            }
            if (baseConfigHolder != null) {
                // Difference between the two timestamps; for example, 1250 and 1200 give 50.
                jSONObject.put("addExecutorToAllInterceptors", baseConfigHolder.beforeAllInterceptors - baseConfigHolder.appLevelRequestStart);
                jSONObject.put("addExecutorTime", baseConfigHolder.appLevelRequestStart);
                jSONObject.put("allInterceptorsTime", baseConfigHolder.beforeAllInterceptors);
                jSONObject.put("fallback", baseConfigHolder.fallback);
                jSONObject.put("requestHeader", baseConfigHolder.requestHeader);
                jSONObject.put("responseHeader", baseConfigHolder.responseHeader);
                // statuscode is written into the JSON only when baseConfigHolder is present, but
                // statusCode still goes to every reporter below.
                jSONObject.put("statuscode", statusCode);
                jSONObject.put("responsebodyhasbyte", baseConfigHolder.responseBodyBytes > 0 ? 1 : 0);
                addLogIdHeaders(baseConfigHolder, jSONObject);
            }
            try {
                if (baseConfigHolder instanceof EmptyBaseTask) {
                    if (!TextUtils.isEmpty(null)) {
                        jSONObject.put("errorCode", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        jSONObject.put("logid", null);
                    }
                }
            } catch (Throwable unused7) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb2 = new StringBuilder("url: ");
        sb2.append(str);
        sb2.append(" -> ");
        sb2.append(jSONObject);
        truncateToLimit("api_error", sb2.toString());
        truncateToLimit("requestlog", baseConfigHolder != null ? baseConfigHolder.requestLog : null);

        // Count and rate get the same statusCode. The JSON object is shared and is mutated by the
        // later steps.
        MonitorReporter.reportCount(j, j2, str, str3, str2, statusCode, jSONObject);
        MonitorReporter.reportRate(j, j2, str, str3, str2, statusCode, jSONObject);
        reportLibra(statusCode, j, str, str2, jSONObject);
        addTrafficHeaders(baseConfigHolder, Long.valueOf(j), str, jSONObject);
        try {
            // On the two feed endpoints an ErrorWrapper is attached to th as a suppressed
            // exception, with responseBodyBytes as code and "ttnet" as category. If one is already
            // attached the method returns, so repeated reports of one throwable add at most one
            // wrapper.
            if (str.contains("/aweme/v1/feed/") || str.contains("/lite/v2/feed/fyp/")) {
                for (Throwable sp : th.getSuppressed()) {
                    if (sp instanceof ErrorWrapper) {
                        // found, do nothing
                        return;
                    }
                }
                Throwable errThrowable = null;
                if (th.getMessage() != null && !TextUtils.isEmpty(th.getMessage())) {
                    errThrowable = new ErrorWrapper(new Throwable("error is not null"));
                } else {
                    errThrowable = new ErrorWrapper(new Throwable("exception get message is empty"));
                }
                ((ErrorWrapper) errThrowable).code = baseConfigHolder.responseBodyBytes;
                ((ErrorWrapper) errThrowable).category = "ttnet";
                th.addSuppressed(errThrowable);
            }
        } catch (Exception ignored234) {
        }
    }

    @Override
    public void reportSuccess(long j, long j2, String str, String str2, String str3, BaseConfigHolder baseConfigHolder, JSONObject jSONObject) {
        try {
            jSONObject.put("x-tt-lite-type", "1");
            String str4 = "networkQuality";
            jSONObject.put(str4, NetworkBandwidth.monitor.getQuality().toString());
            jSONObject.put("cronet_plugin_install", NetworkInitializer.sandboxService.dependencyConfig.config.debugSupplier.invoke());
            jSONObject.put("cronet_plugin_version", NetworkInitializer.sandboxService.headerConfig.config.headerSupplier.invoke());
            if (baseConfigHolder != null) {
                jSONObject.put("addExecutorToAllInterceptors", baseConfigHolder.beforeAllInterceptors - baseConfigHolder.appLevelRequestStart);
                jSONObject.put("addExecutorTime", baseConfigHolder.appLevelRequestStart);
                jSONObject.put("allInterceptorsTime", baseConfigHolder.beforeAllInterceptors);
                jSONObject.put("fallback", baseConfigHolder.fallback);
                jSONObject.put("requestHeader", baseConfigHolder.requestHeader);
                jSONObject.put("responseHeader", baseConfigHolder.responseHeader);
                jSONObject.put("statuscode", 200);
                jSONObject.put("responsebodyhasbyte", baseConfigHolder.responseBodyBytes > 0 ? 1 : 0);
                addLogIdHeaders(baseConfigHolder, jSONObject);
            }
            try {
                if (baseConfigHolder instanceof EmptyBaseTask && !TextUtils.isEmpty(null)) {
                    jSONObject.put("errorCode", null);
                    if (!"0".equals(null)) {
                        jSONObject.put("logid", null);
                        MonitorReporter.reportCount(j, j2, str, str3, str2, 200, jSONObject);
                    }
                }
            } catch (Throwable unused7) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb2 = new StringBuilder("url: ");
        sb2.append(str);
        sb2.append(" -> ");
        sb2.append(jSONObject);
        truncateToLimit("api_all", sb2.toString());
        truncateToLimit("requestlog", baseConfigHolder != null ? baseConfigHolder.requestLog : null);

        // an empty response body is counted as an error
        if (jSONObject.has("responsebodyhasbyte") && !ServiceLocator.isAvailable()) {
            // Applies only when responsebodyhasbyte was written, that is when baseConfigHolder was
            // non-null, and ServiceLocator is unavailable. Zero body bytes then add a count report
            // with 200 on top of the rate report. A getInt failure is logged and ignored.
            try {
                if (jSONObject.getInt("responsebodyhasbyte") <= 0) {
                    MonitorReporter.reportCount(j, j2, str, str3, str2, 200, jSONObject);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        MonitorReporter.reportRate(j, j2, str, str3, str2, 200, jSONObject);
        reportLibra(200, j, str, str2, jSONObject);
        addTrafficHeaders(baseConfigHolder, Long.valueOf(j), str, jSONObject);
    }

    @Override
    public void addTimingInfo(BaseConfigHolder baseConfigHolder, JSONObject jSONObject) {
        if (baseConfigHolder != null) {
            try {
                BandwidthMonitor rule = NetworkBandwidth.monitor;
                jSONObject.put("nt_band_width", rule.getQuality());
                jSONObject.put("cdn_nt_band_width", CdnBandwidth.monitor.getQuality());
                jSONObject.put("cronet_open", CronetAbiChecker.INSTANCE.shouldUseCronet());
                jSONObject.put("cronet_plugin_install", TTNetInit.getTTNetDepend().isEnabled());
                if (ServiceLocator.isAvailable()) {
                    jSONObject.put("netClientType", "CronetClient");
                } else {
                    jSONObject.put("netClientType", "TTOkhttp3Client");
                }
                double downloadSpeed;
                // latestSample is read under the monitor's lock, with -1 when no sample exists.
                // The speed is cut to int, so 812.9 becomes 812.
                synchronized (rule) {
                    BandwidthSample currentRule = rule.latestSample;
                    if (currentRule == null) {
                        downloadSpeed = -1.0;
                    } else {
                        downloadSpeed = currentRule.downloadSpeed;
                    }
                }
                jSONObject.put("downloadSpeed", (int) downloadSpeed);
            } catch (Throwable unused) {
            }
            try {
                jSONObject.put("requestStart", baseConfigHolder.requestStart);
                jSONObject.put("responseBack", baseConfigHolder.responseBack);
                jSONObject.put("completeReadResponse", baseConfigHolder.completeReadResponse);
                jSONObject.put("appLevelRequestStart", baseConfigHolder.appLevelRequestStart);
                jSONObject.put("beforeAllInterceptors", baseConfigHolder.beforeAllInterceptors);
                jSONObject.put("requestEnd", baseConfigHolder.requestEnd);
                jSONObject.put("recycleCount", baseConfigHolder.recycleCount);
                jSONObject.put("timing_dns", baseConfigHolder.timingDns);
                jSONObject.put("timing_connect", baseConfigHolder.timingConnect);
                jSONObject.put("timing_ssl", baseConfigHolder.timingSsl);
                jSONObject.put("timing_send", baseConfigHolder.timingSend);
                jSONObject.put("timing_waiting", baseConfigHolder.timingWaiting);
                jSONObject.put("timing_receive", baseConfigHolder.timingReceive);
                jSONObject.put("timing_total", baseConfigHolder.timingTotal);
                jSONObject.put("timing_isSocketReused", baseConfigHolder.timingIsSocketReused);
                jSONObject.put("timing_totalSendBytes", baseConfigHolder.timingTotalSendBytes);
                jSONObject.put("timing_totalReceivedBytes", baseConfigHolder.timingTotalReceivedBytes);
                jSONObject.put("timing_remoteIP", baseConfigHolder.timingRemoteIp);
                jSONObject.put("request_log", baseConfigHolder.requestLog);

                String packageName = AppContextManager.application.getPackageName();
                // The package name is added only when it is non-empty.
                if (!StringUtils.isEmpty(packageName)) {
                    jSONObject.put("app_package_name", packageName);
                }
                JSONObject reqInfo = baseConfigHolder.reqInfo;
                if (reqInfo != null) {
                    jSONObject.put("req_info", reqInfo);
                }
                jSONObject.put("download", baseConfigHolder.download);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    /* Copies the x-tt-logid response header into the report. */
    public final void addLogIdHeaders(BaseConfigHolder baseConfigHolder, JSONObject jSONObject) {
        // Each header line containing x-tt-logid is split on ':'. For example, "x-tt-logid: abc"
        // stores key "x-tt-logid" with value " abc", leading space kept. A value holding ':' keeps
        // only its first piece. A line without ':' throws, which ends the loop and is logged, as
        // is a null responseHeader.
        try {
            String[] split = baseConfigHolder.responseHeader.split("\n");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("x-tt-logid")) {
                    String[] split2 = split[i].split(":");
                    jSONObject.put(split2[0], split2[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTrafficHeaders(BaseConfigHolder baseConfigHolder, Long l, String str, JSONObject jSONObject) {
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
    public final void reportLibra(int i, long j, String str, String str2, JSONObject jSONObject) {
        try {
            NetworkInitializer.sandboxService.cookieConfig.config.intSupplier.getClass();
            Integer num = 0;
            if (num.intValue() > 0) {
                jSONObject.put("libra_id", num);
                jSONObject.put("status", i);
                jSONObject.put("duration", j);
                jSONObject.put("url", str);
                jSONObject.put("trace_code", str2);
            }
            String optString = jSONObject.optString("url", "");
            if (!TextUtils.isEmpty(optString) && !optString.endsWith("jpeg") && (optString.contains("/aweme/v") || optString.contains("/tfe/api/") || optString.contains("/user/info/") || optString.contains("/passport/") || optString.contains("/ies/speed/"))) {
                MonitorReporter.report("api_libra", jSONObject);
            }
        } catch (Throwable unused) {
        }
    }

}
