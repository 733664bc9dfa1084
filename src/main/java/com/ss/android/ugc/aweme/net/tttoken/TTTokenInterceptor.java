/*
 * Adds login-token headers to outgoing requests and, once the response returns, reads its headers
 * to keep the shared TokenFactory state current. On the request side, it waits on TokenLoadState
 * when ticket guard is on and TokenConfig is off, then appends the headers from
 * TokenConfig.getTokenHeaders and an optional debug header before proceeding. The response side
 * runs only when TokenConfig is enabled and the factory is initialized. For target hosts it
 * collects the token, log id and guard-result headers, updates the NTP clock on the token beat
 * path, reports ticket-guard results for passport paths, and stores a new token after checking it
 * against TicketGuardRules.
 */
package com.ss.android.ugc.aweme.net.tttoken;

import X.StringTable;
import X.ActionHandler;
import X.TicketGuardFlags;
import X.TicketGuardHolder;
import X.TicketEventReporter;
import X.NetworkResult;
import X.TokenConfig;
import X.TokenLogger;
import X.ResponseHeader;
import X.LoginToken;
import X.TokenCallback;
import X.TicketGuardRules;
import X.HttpHeader;
import X.RequestBuilder;
import X.HttpRequest2;
import X.Interceptor;
import X.TicketGuardAppState;
import X.PathRuleSet;
import X.TokenFactory;
import X.NtpClock;
import X.Chain;
import X.EventTracker2;
import X.AppLogEventLogger;
import X.AwemeDebugHost;
import X.TokenLoadState;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.sdk.ticketguard.TicketGuardService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TTTokenInterceptor implements Interceptor {

    public final String popupTag = "repo_captcha_popup";

    public final Lazy lazyTokenHelper = LazyKt.lazy(new ActionHandler(this, 131));

    @Override
    public final NetworkResult intercept(Chain chain) {
        try {
            HttpRequest2 request = chain.request;
            ArrayList<HttpHeader> headers = new ArrayList<>();
            // Headers are gathered in a new list, so the original request's header list is not
            // modified; only the rebuilt request gets the combined list.
            headers.addAll(request.headers);

            if (!TokenConfig.enabled) {
                // While TokenConfig is disabled, an event is tracked on every request, before any
                // waiting happens.
                EventTracker2.track(AppLogEventLogger.getInstance(), StringTable.get(340));
            }

            // With ticket guard enabled and TokenConfig disabled, the calling thread blocks on the
            // shared lock's monitor until notified, unless TokenLoadState is already ready. An
            // interrupt during the wait raises InterruptedException, which the outer catch
            // rethrows.
            if (TicketGuardFlags.isEnabled() && !TokenConfig.enabled) {
                Object lock = TokenLoadState.lock;
                synchronized (lock) {
                    if (!TokenLoadState.ready) {
                        lock.wait();
                    }
                }
            }

            // Token headers are chosen per request URL. A null entry, or one with an empty key or
            // value, is skipped rather than sent as a blank header.
            Map<String, String> tokenHeaders = TokenConfig.getTokenHeaders(request.url);
            if (tokenHeaders != null && !tokenHeaders.isEmpty()) {
                for (Map.Entry<String, String> entry : tokenHeaders.entrySet()) {
                    if (entry != null &&
                            !TextUtils.isEmpty(entry.getKey()) &&
                            !TextUtils.isEmpty(entry.getValue())) {
                        headers.add(new HttpHeader(entry.getKey(), entry.getValue()));
                    }
                }
            }

            // The skip-allow-list: 1 header is added only when the debug host settings enable it.
            if (AwemeDebugHost.instance.settings.enableSkipAllowList()) {
                headers.add(new HttpHeader("skip-allow-list", "1"));
            }

            // The builder starts from the original request and only its header list is replaced,
            // so the URL and the other fields stay as they were.
            RequestBuilder builder = new RequestBuilder(request);
            builder.headers = headers;

            // From here on the code works on the response. url still holds the original request's
            // URL, which is the URL that was sent, since only headers changed.
            NetworkResult response = chain.proceed(builder.build());
            String url = request.url;

            ArrayList<ResponseHeader> resHeaders = null;
            List<HttpHeader> responseHeaders = response.response.headers;
            // Only response headers that are non-null and have a nonempty name and value are kept.
            // When none remain, resHeaders stays null and the whole token update below is skipped.
            if (responseHeaders != null && !responseHeaders.isEmpty()) {
                resHeaders = new ArrayList<>();
                for (HttpHeader header : responseHeaders) {
                    if (header != null &&
                            !TextUtils.isEmpty(header.name) &&
                            !TextUtils.isEmpty(header.value)) {
                        resHeaders.add(new ResponseHeader(header.name, header.value));
                    }
                }
            }

            if (TokenConfig.enabled) {
                TokenFactory factory = TokenFactory.instance;
                factory.getClass();
                done: {
                    // Token handling needs an initialized factory, a nonempty URL and at least one
                    // kept response header; otherwise control goes straight to the callback list.
                    if (TokenFactory.initialized && TokenFactory.instance != null && !TextUtils.isEmpty(url) && resHeaders != null) {
                        String host;
                        if (url != null && !TextUtils.isEmpty(url)) {
                            host = Uri.parse(url).getHost();
                        } else {
                            host = null;
                        }
                        // Only hosts the factory accepts as targets are processed. Host and path
                        // both come from parsing the original URL with Uri, and an empty host or
                        // path ends the processing.
                        if (factory.isTargetHost(host)) {
                            if (url != null) {
                                factory.config.getClass();
                            }
                            String path;
                            if (TextUtils.isEmpty(url)) {
                                path = null;
                            } else {
                                path = Uri.parse(url).getPath();
                            }
                            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
                                ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                                String token = "";
                                String logId = "";
                                String guardResult = "";
                                // Each header with a value is matched by name, ignoring case, and
                                // continue stops after the first name that matches. When a header
                                // repeats, the last value wins: two X-Tt-Token headers leave token
                                // holding the second.
                                for (ResponseHeader header : resHeaders) {
                                    String value = header.value;
                                    if (!TextUtils.isEmpty(value)) {
                                        pairs.add(new Pair<>(header.name, header.value));
                                        if ("X-Tt-Token".equalsIgnoreCase(header.name)) {
                                            token = value;
                                            continue;
                                        }
                                        if ("X-Tt-Logid".equalsIgnoreCase(header.name)) {
                                            TokenConfig.logDebug("TokenFactory", "processResponseHeader logid = " + value);
                                            logId = value;
                                            continue;
                                        }
                                        if ("tt-ticket-guard-result".equalsIgnoreCase(header.name)) {
                                            guardResult = header.value;
                                            continue;
                                        }
                                        // Server time is taken only from the token beat path and
                                        // arrives in seconds; for example, a value of 120 becomes
                                        // 120000 ms.
                                        if ("tt-ticket-guard-server-ts".equalsIgnoreCase(header.name)
                                                && "/passport/token/beat/v2/".equals(path)) {
                                            try {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                long serverTimeMs = Long.parseLong(header.value) * 1000L;
                                                NtpClock clock = factory.ntpClock;
                                                // The server time and the local time at which it was
                                                // read are kept together on the clock and persisted
                                                // under ntp_time_ms and ntp_time_saved_ms. apply
                                                // writes them without blocking this thread.
                                                clock.serverTimeMs = serverTimeMs;
                                                clock.savedTimeMs = currentTimeMillis;
                                                SharedPreferences preferences = clock.preferences;
                                                if (preferences != null) {
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    if (editor != null) {
                                                        editor.putLong("ntp_time_ms", clock.serverTimeMs);
                                                        editor.putLong("ntp_time_saved_ms", clock.savedTimeMs);
                                                        editor.apply();
                                                    }
                                                }
                                                factory.ntpClock.getClass();
                                                JSONObject object = new JSONObject();
                                                object.put("is_on", 0);
                                                long divisor = 1000;
                                                // The report turns both millisecond values back into
                                                // whole seconds by dividing them by 1000.
                                                object.put("server_time", serverTimeMs / divisor);
                                                object.put("local_time", currentTimeMillis / divisor);
                                                TicketEventReporter.report("zti_ntp_time_updated", "all", 0, null, object.toString(), null);
                                            } catch (NumberFormatException e) {
                                                String rawValue = header.value;
                                                JSONObject object = new JSONObject();
                                                object.put("path", path);
                                                object.put("value", rawValue);
                                                TicketEventReporter.reportEvent("tt_ticket_guard_fail_fetch_timestamp", object);
                                            }
                                        }
                                    }
                                }
                                // On passport paths, init runs before active is read. With active
                                // state and an available service, missing_request_content is
                                // always reported, and a verify report follows only when the guard
                                // result is present and not '0'.
                                boolean isPassport = path.startsWith("/passport/");
                                TicketGuardService service = TicketGuardHolder.service;
                                if (isPassport) {
                                    TicketGuardAppState.init();
                                    if (TicketGuardAppState.active && service != null) {
                                        TokenFactory.reportGuard("missing_request_content", path, "");
                                        if (!TextUtils.isEmpty(guardResult) && !guardResult.equals("0")) {
                                            TokenFactory.reportGuard("verify", path, guardResult);
                                        }
                                    }
                                }
                                // A token is applied only when it is nonempty, differs from the
                                // factory's last token and a token store exists. An unchanged
                                // token skips validation, the update and both monitor events.
                                if (!TextUtils.isEmpty(token)
                                        && (!TextUtils.equals(token, factory.lastToken.token) || !TextUtils.isEmpty(""))
                                        && factory.tokenStore != null) {
                                    TicketGuardRules.ensureLoaded();
                                    LoginToken newToken;
                                    apply: {
                                        checkNull: {
                                            // With the rules disabled, the new token is accepted
                                            // without checks and goes straight to updateToken.
                                            if (!TicketGuardRules.enabled) {
                                                newToken = new LoginToken(token, "", null);
                                            } else {
                                                try {
                                                    // Throwing null raises a NullPointerException, so
                                                    // whenever the rules are enabled, execution
                                                    // continues in this catch block, which holds the
                                                    // validation.
                                                    throw null;
                                                } catch (NullPointerException e) {
                                                    // oldToken is the stored token before the update.
                                                    // Its uid and token are compared with the new token
                                                    // for the uid check and the change report.
                                                    LoginToken oldToken = factory.getStoredToken();
                                                    newToken = new LoginToken(token, "", "");
                                                    int appId = factory.config.appId;
                                                    TicketGuardRules.ensureLoaded();
                                                    // When skipValidation is set, the host, path and uid
                                                    // checks are bypassed, and only the app id check at
                                                    // the end of this block runs.
                                                    if (!TicketGuardRules.skipValidation) {
                                                        TicketGuardRules.ensureLoaded();
                                                        rulesChecked: {
                                                            if (TicketGuardRules.enabled) {
                                                                // Rejected hosts/paths fall through to the invalid report below
                                                                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
                                                                    // Host rules match by suffix and path rules by
                                                                    // prefix, in this order. A blocked host or blocked
                                                                    // path is invalid. Otherwise a match in
                                                                    // allowedHosts, or in allowedPaths (defaultPaths
                                                                    // when allowedPaths is empty), is valid, and no
                                                                    // match at all is invalid. Example: with
                                                                    // '/passport/' as an allowed path and no host rules,
                                                                    // '/passport/user/logout/' is valid.
                                                                    Iterator<String> hostIterator = TicketGuardRules.blockedHosts.entries.iterator();
                                                                    do {
                                                                        if (!hostIterator.hasNext()) {
                                                                            Iterator<String> pathIterator = TicketGuardRules.blockedPaths.entries.iterator();
                                                                            pathRules: do {
                                                                                if (!pathIterator.hasNext()) {
                                                                                    Iterator<String> allowedHostIterator = TicketGuardRules.allowedHosts.entries.iterator();
                                                                                    do {
                                                                                        if (!allowedHostIterator.hasNext()) {
                                                                                            PathRuleSet allowedPaths = TicketGuardRules.allowedPaths;
                                                                                            Iterator<String> allowedPathIterator = (allowedPaths.entries.isEmpty()
                                                                                                    ? TicketGuardRules.defaultPaths : allowedPaths.entries).iterator();
                                                                                            do {
                                                                                                if (!allowedPathIterator.hasNext()) {
                                                                                                    break pathRules;
                                                                                                }
                                                                                            } while (!path.startsWith(allowedPathIterator.next()));
                                                                                            // Leaves the allowed-host loop so the following
                                                                                            // statement ends the rule checks as valid.
                                                                                            break;
                                                                                        }
                                                                                    } while (!host.endsWith(allowedHostIterator.next()));
                                                                                    break rulesChecked;
                                                                                }
                                                                            } while (!path.startsWith(pathIterator.next()));
                                                                            // Reached after a blocked-path match or when no
                                                                            // allowed entry matched; it leaves the blocked-host
                                                                            // loop and falls into the invalid report.
                                                                            break;
                                                                        }
                                                                    } while (!host.endsWith(hostIterator.next()));
                                                                }
                                                                // An invalid host or path is always reported. The
                                                                // token is dropped only when blockInvalid is set;
                                                                // otherwise the jump skips the remaining checks and
                                                                // the token is still applied.
                                                                TokenLogger.reportInvalid(path, host, logId, "Invalid domain or path");
                                                                TicketGuardRules.ensureLoaded();
                                                                if (TicketGuardRules.blockInvalid) {
                                                                    break done;
                                                                }
                                                                break checkNull;
                                                            }
                                                        }
                                                        TicketGuardRules.ensureLoaded();
                                                        // Strict mode ends processing here for any token
                                                        // that got past the rule checks, so that token is
                                                        // not stored.
                                                        if (TicketGuardRules.strictMode) {
                                                            break done;
                                                        }
                                                        String oldUid = oldToken.uid;
                                                        TicketGuardRules.ensureLoaded();
                                                        // The uid check runs only when a stored uid exists.
                                                        // On the token beat and account info paths, a
                                                        // nonempty stored uid is reported as invalid. On
                                                        // other paths only logout is monitored, with a
                                                        // message that depends on whether the stored uid is
                                                        // empty, and processing continues.
                                                        if (TicketGuardRules.checkUid && oldUid != null) {
                                                            if (!"/passport/token/beat/v2/".equals(path)
                                                                    && !"/passport/account/info/v2/".equals(path)) {
                                                                if ("/passport/user/logout/".equals(path)) {
                                                                    String message = oldUid.isEmpty()
                                                                            ? "Invalid logout uid with invalid local uid"
                                                                            : "Invalid logout uid with valid local uid";
                                                                    try {
                                                                        JSONObject object = new JSONObject();
                                                                        object.put("error_msg", message);
                                                                        object.put("error_code", -1);
                                                                        object.put("logid", logId);
                                                                        TokenLogger.monitor("passport_invalid_logout", object);
                                                                    } catch (Exception e1) {
                                                                    }
                                                                }
                                                            } else if (!oldUid.equals("")) {
                                                                TokenLogger.reportInvalid(path, host, logId, "Invalid uid");
                                                                TicketGuardRules.ensureLoaded();
                                                                if (TicketGuardRules.blockInvalid) {
                                                                    break done;
                                                                }
                                                                break checkNull;
                                                            }
                                                        }
                                                        String previousUid = oldToken.uid;
                                                        boolean userChanged;
                                                        String newUid;
                                                        // userChanged is true whenever either uid is null;
                                                        // otherwise it compares them. The other flags record
                                                        // only whether each uid and token value is nonempty.
                                                        if (previousUid != null && (newUid = newToken.uid) != null) {
                                                            userChanged = !previousUid.equals(newUid);
                                                        } else {
                                                            userChanged = true;
                                                        }
                                                        String oldUidValue = oldToken.uid;
                                                        boolean hadOldUid = oldUidValue != null ? !oldUidValue.isEmpty() : false;
                                                        String newUidValue = newToken.uid;
                                                        boolean hasNewUid = newUidValue != null ? !newUidValue.isEmpty() : false;
                                                        String oldTokenValue = oldToken.token;
                                                        boolean hadOldToken = oldTokenValue != null ? !oldTokenValue.isEmpty() : false;
                                                        String newTokenValue = newToken.token;
                                                        int hasNewToken = newTokenValue != null ? !newTokenValue.isEmpty() ? 1 : 0 : 0;
                                                        try {
                                                            // response_aid, response_uid and response_logout_uid
                                                            // are always sent as 0 and empty strings.
                                                            JSONObject object = new JSONObject();
                                                            object.put("from_path", path);
                                                            object.put("from_host", host);
                                                            object.put("from_logid", logId);
                                                            object.put("user_change", userChanged ? 1 : 0);
                                                            object.put("old_uid", hadOldUid ? 1 : 0);
                                                            object.put("new_uid", hasNewUid ? 1 : 0);
                                                            object.put("old_xtoken", hadOldToken ? 1 : 0);
                                                            object.put("new_xtoken", hasNewToken);
                                                            object.put("response_aid", 0);
                                                            object.put("response_uid", "");
                                                            object.put("response_logout_uid", "");
                                                            TokenLogger.monitor("passport_xtoken_update", object);
                                                            // Both the success path and the JSON failure path
                                                            // leave through apply, so the monitor event never
                                                            // prevents the update.
                                                            break apply;
                                                        } catch (JSONException e1) {
                                                            e1.printStackTrace();
                                                            break apply;
                                                        }
                                                    }
                                                    // With skipValidation set, an app id of 0 throws
                                                    // IllegalArgumentException out of intercept through
                                                    // the outer rethrow. Any other app id is reported as
                                                    // invalid and, unless blockInvalid stops it, the
                                                    // token is still applied.
                                                    if (appId == 0) {
                                                        throw new IllegalArgumentException("");
                                                    }
                                                    TokenLogger.reportInvalid(path, host, logId, "Invalid app_id");
                                                    TicketGuardRules.ensureLoaded();
                                                    if (TicketGuardRules.blockInvalid) {
                                                        break done;
                                                    }
                                                }
                                            }
                                        }
                                        if (newToken == null) {
                                            break done;
                                        }
                                    }
                                    // After updateToken, a monitor event records the host, path,
                                    // log id, whether token and tsSign are nonempty, and the
                                    // factory's loggable form of the token. A JSON failure is only
                                    // printed and does not undo the update.
                                    factory.updateToken(newToken);
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("host", host);
                                        object.put("path", path);
                                        object.put("log_id", logId);
                                        object.put("token", !TextUtils.isEmpty(newToken.token) ? 1 : 0);
                                        object.put("tssign", !TextUtils.isEmpty(newToken.tsSign) ? 1 : 0);
                                        object.put("loggable_token", newToken.getLoggableToken());
                                        TokenLogger.monitor("passport_login_token_update", object);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                List<TokenCallback> callbacks = TokenConfig.tokenCallbacks;
                if (callbacks != null) {
                    for (TokenCallback callback : callbacks) {
                    }
                }
            }

            // The downstream response is returned as received; everything above only reads its
            // headers.
            return response;
        } catch (Throwable throwable) {
            // Any Throwable is rethrown as is rather than wrapped. This includes
            // InterruptedException from the wait, the IllegalArgumentException for app id 0 and
            // JSONException from building report objects.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, so the original throwable is thrown unchanged.
        // Declaring RuntimeException as the return type lets callers write throw before the call,
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}
