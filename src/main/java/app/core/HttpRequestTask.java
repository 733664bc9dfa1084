/*
 * Runs one GET request as a resumable state machine. start() picks the first state, and
 * runStateMachine() then runs one case per pass: a security-factor header hook, a filter check,
 * host resolution, the fetch and completion. Each case stamps FetchTimings and sets the next
 * state. Two steps pause the loop and hand control to callbacks. A deferred DNS lookup resumes
 * through onResult. The ResponseFetcher writes resultCode, exceptionCode, headers, body and
 * metrics into this task and then re-enters runStateMachine. finish() validates get-domains
 * responses, calls the FetchCallback, and then flattens headers, IPs and DNS data for
 * QuicRequestLogger.dispatchLog.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3DnsParserInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import X.CollectionHelper;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequestTask implements DnsResultCallback, FetchListener {
    public final Executor executor;
    public final FetchCallback listener;
    public final DecodedStream encoding;
    public final FetchTimings timing = new FetchTimings();
    /**
     * Current step. Each pass of runStateMachine resets it to STATE_NONE before running a case, so
     * a case that sets no next state ends the loop.
     */
    public FetchState state = FetchState.STATE_NONE;
    /**
     * Guards start() so the task runs once; a second call throws IllegalArgumentException.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * These result fields are filled by ResponseFetcher callbacks before they re-enter the loop,
     * and finish may overwrite resultCode. The listener and the log receive them as they stand
     * then.
     */
    public int resultCode;
    public int exceptionCode;
    public Map<String, List<String>> responseHeaders;
    public String responseBody;
    public DictRequestInfo metrics;
    /**
     * Set either by the synchronous DNS step or by onResult. It supplies the IPv6/IPv4 lists for
     * the fetch and the DNS data for the log.
     */
    public DnsResult dnsResult;
    /**
     * Null until the fetch step runs. finish reads its resolvedIps, so a task stopped earlier logs
     * no IPs.
     */
    public ResponseFetcher fetcher;

    public final RequestClient client;
    public final HttpUrl request;
    public final String method;
    /**
     * Not final, because the security-factor step may replace it with a copy carrying extra
     * headers, which the fetch then sends.
     */
    public Headers headers;
    public final HttpRequestInfo context;

    public HttpRequestTask(RequestClient client, HttpUrl request, Headers headers,
            DecodedStream encoding, Executor executor, FetchCallback listener) {
        // The method is fixed to GET, and encoding must be NONE or GZIP. A null client, headers,
        // executor or listener fails with an empty-message IllegalArgumentException.
        if (client == null || TextUtils.isEmpty("GET") || headers == null || executor == null || listener == null
                || (encoding != DecodedStream.NONE && encoding != DecodedStream.GZIP)) {
            throw new IllegalArgumentException("");
        } else {
            this.client = client;
            this.request = request;
            this.method = "GET";
            this.headers = headers;
            this.encoding = encoding;
            this.executor = executor;
            this.listener = listener;
            this.context = HttpRequestInfo.FACTORY.create();

            // A raw GET request for the same URL is built and bound to the fresh HttpRequestInfo
            // context, whose reqInfo JSON finish may extend later.
            RawRequestBuilder builder = new RawRequestBuilder();
            builder.url(request.toString());
            builder.method("GET", null);

            BaseRequest.bind(builder.build(), context);
        }
    }

    @Override
    public final void onResult(DnsResult result) {
        // Resumes the loop paused by the deferred DNS lookup. The next state was already set
        // before the pause, so the lookup's error code decides what follows.
        this.dnsResult = result;
        runStateMachine(result.error);
    }

    public final void finish(int code) {
        // Clearing the state ends the runStateMachine loop once this call returns.
        state = FetchState.STATE_NONE;

        this.resultCode = code;

        // Only successful get-domains responses go through the cached filter's validator. A
        // rejection, or any throwable from the validator, turns the result into -544, which the
        // listener and the log then see.
        if (resultCode >= 200 && resultCode < 300 && DomainFetchTask.isGetDomainsPath(request.encodedPath())) {
            timing.requestStart = System.currentTimeMillis();
            FilterBase filter = DomainFetchTask.sCache;
            if (filter != null) {
                FilterGate defaultFilter = (FilterGate) filter;
                FilterConfig.ResponseValidator validator = defaultFilter.filter.validator;
                boolean allowed = true;
                if (validator != null) {
                    try {
                        List headerList = HeaderLists.fromMap(responseHeaders);
                        allowed = defaultFilter.filter.validator.validate(method, request.toString(), responseBody, headerList);
                    } catch (Throwable ignored) {
                        allowed = false;
                    }
                    if (!allowed) {
                        resultCode = -544;
                    }
                }
            }
            timing.requestEnd = System.currentTimeMillis();
        }
        // dnsEnd is stamped here for every outcome, closing the span that start() opened with
        // dnsStart.
        timing.dnsEnd = System.currentTimeMillis();
        // The callback receives the possibly rewritten resultCode; logging happens after it
        // returns.
        listener.onComplete(resultCode, exceptionCode, responseHeaders, responseBody, context, timing);

        HttpRequestInfo eventInfo = context;
        int quicResultCode = resultCode;
        if (eventInfo != null) {
            JSONObject eventJson = eventInfo.reqInfo;
            // Any non-2xx outcome, including internal codes such as -356 or -545, adds an "ex"
            // note to the context's JSON before logging.
            if (eventJson != null && (quicResultCode < 200 || quicResultCode >= 300)) {
                try {
                    eventJson.put("ex", "quic aio exception = " + quicResultCode);
                } catch (JSONException ignored) {
                }
            }
        }
        // The client's name travels in the method slot of the log.
        String method = client.clientName();
        String url = request.toString();
        Map<String, List<String>> responseHeaders = this.responseHeaders;
        String[] requestHeaders;
        // Response headers are flattened into alternating name/value entries, skipping empty names
        // and empty values. For example, {"a": ["1", "", "2"]} becomes ["a", "1", "a", "2"].
        if (responseHeaders == null || responseHeaders.isEmpty()) {
            requestHeaders = new String[0];
        } else {
            List<String> headerList = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                if (entry != null) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        List<String> values = entry.getValue();
                        if (!CollectionHelper.isEmpty(values)) {
                            for (String value : values) {
                                if (!TextUtils.isEmpty(value)) {
                                    headerList.add(key);
                                    headerList.add(value);
                                }
                            }
                        }
                    }
                }
            }
            requestHeaders = headerList.toArray(new String[0]);
        }
        String[] ipAddresses;
        ResponseFetcher fetcher = this.fetcher;
        // IPs come from what the fetcher reported back; a task that ended before the fetch logs an
        // empty array.
        if (fetcher == null || fetcher.resolvedIps == null) {
            ipAddresses = new String[0];
        } else {
            ipAddresses = fetcher.resolvedIps.toArray(new String[0]);
        }
        JSONObject json;
        DnsResult result = dnsResult;
        // Without a DNS result, the log gets an empty JSON object.
        if (result == null) {
            json = new JSONObject();
        } else {
            json = OkHttp3DnsParserInterceptor.LB(result.host, null, result, new DnsQuery());
        }
        QuicRequestLogger.dispatchLog(method, url, requestHeaders, ipAddresses, json, context, timing,
                resultCode, exceptionCode, metrics);
    }

    /**
     * Runs cases until the state is STATE_NONE. code carries each step's outcome into the next
     * case, and -1 means a callback will resume the loop later.
     */
    public final void runStateMachine(int code) {
        do {
            FetchState state = this.state;

            this.state = FetchState.STATE_NONE;
            switch (state.ordinal()) {
                // Security-factor step, timed with responseStart/responseEnd. Entries returned by
                // the hook are appended as extra headers, so the fetch sends them. Null keys or
                // values are skipped, and any throwable leaves the headers unchanged.
                case 0:
                    timing.responseStart = System.currentTimeMillis();
                    this.state = FetchState.STATE_REQUEST_SANDBOX;
                    try {
                        String url = this.request.toString();
                        Headers headers = this.headers;
                        Map<String, String> headerMap = headers != null ? HeaderLists.toMap(headers) : new HashMap<>();
                        SecurityFactorHook fallbackHandler = RetryGate.fallbackHandler;
                        Map<String, String> queryParam = fallbackHandler == null ? null : (HashMap<String, String>) fallbackHandler.onCallToAddSecurityFactor(url, headerMap);
                        if (queryParam != null && !queryParam.isEmpty()) {
                            Headers httpHeaders = this.headers;
                            Headers.Builder builder = httpHeaders != null ? httpHeaders.newBuilder() : new Headers.Builder();
                            for (Map.Entry<String, String> entry : queryParam.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                if (key != null && value != null) {
                                    builder.add(key, value);
                                }
                            }
                            this.headers = builder.build();
                        }
                    } catch (Throwable ignored) {
                    }
                    timing.responseEnd = System.currentTimeMillis();
                    // This step never fails the request, whatever the hook did.
                    code = 0;
                    break;
                // Filter step, timed with sslStart/sslEnd. The cached filter sees the method, the
                // URL, an empty body and a copy of the headers. A refusal jumps straight to
                // completion with -545, skipping DNS and the fetch.
                case 1:
                    timing.sslStart = System.currentTimeMillis();
                    this.state = FetchState.STATE_RESOLVE_HOST;
                    FilterBase filter = DomainFetchTask.sCache;
                    boolean allowed = true;
                    if (filter != null) {
                        String method = this.method;
                        String url = this.request.toString();
                        Headers httpHeaders = this.headers;
                        Map<String, String> headers = httpHeaders != null ? HeaderLists.toMap(httpHeaders) : new HashMap<>();
                        allowed = ((FilterGate) filter).isAllowed(method, url, "", new HashMap<String, Object>(headers));
                    }
                    timing.sslEnd = System.currentTimeMillis();
                    code = 0;
                    if (!allowed) {
                        code = -545;
                        this.state = FetchState.STATE_ASYNC_FETCHER_COMPLETE;
                    }
                    break;
                // Host resolution, opened with connectStart; the next case stamps connectEnd. An
                // uninitialized HttpDnsManager yields -822, which the next case routes to
                // completion. A synchronous miss starts an async lookup and sets -1, which exits
                // the loop until onResult resumes it.
                case 2:
                    timing.connectStart = System.currentTimeMillis();
                    this.state = FetchState.STATE_RESOLVE_COMPLETE;
                    HttpDnsManager calculator = HttpDnsManager.getInstance();
                    String host = this.request.host();
                    DnsQuery query = new DnsQuery();
                    DnsResult tmpResult = new DnsResult();
                    tmpResult.host = host;
                    if (!calculator.initialized.get()) {
                        tmpResult.error = -822;
                    } else {
                        tmpResult = calculator.resolver.resolveSync(host, query);
                        if (tmpResult.error != 0) {
                            // Resolution continues asynchronously and reports back through onResult
                            calculator.resolveAsync(host, query, this);
                            tmpResult.error = -1;
                        }
                    }
                    this.dnsResult = tmpResult;
                    code = this.dnsResult.error;
                    break;
                case 3:
                    // Only a zero code proceeds to the fetch; any DNS error goes to completion
                    // carrying that error as the result.
                    if (code == 0) {
                        this.state = FetchState.STATE_START_REQUEST;
                    } else {
                        this.state = FetchState.STATE_ASYNC_FETCHER_COMPLETE;
                    }
                    timing.connectEnd = System.currentTimeMillis();
                    break;
                // The state is set to completion before fetching, so the fetcher's callback, which
                // calls runStateMachine with its result, lands in finish.
                case 4:
                    this.state = FetchState.STATE_ASYNC_FETCHER_COMPLETE;
                    // Interleave IPv6 and IPv4 addresses
                    ArrayList<String> ipList = new ArrayList<>();
                    Iterator<String> v6 = dnsResult.ipv6List.iterator();
                    Iterator<String> v4 = dnsResult.ipv4List.iterator();
                    // For v6 [a, b] and v4 [c] the order is a, c, b: IPv6 comes first at each
                    // rank, and the longer list's tail follows.
                    while (v6.hasNext() || v4.hasNext()) {
                        if (v6.hasNext()) {
                            ipList.add(v6.next());
                        }
                        if (v4.hasNext()) {
                            ipList.add(v4.next());
                        }
                    }

                    this.fetcher = new ResponseFetcher(client, request, ipList, method, headers,
                            encoding, executor, this);

                    fetcher.send();
                    // Returns without looping; the fetcher re-enters runStateMachine when it is
                    // done.
                    return;
                case 5:
                    // finish resets the state to STATE_NONE, so the loop stops after this pass.
                    finish(code);
                    break;
            }
            // -1 comes from the deferred DNS lookup. Returning here keeps the next state already
            // set, so onResult can pick it up.
            if (code == -1) {
                return;
            }

        } while (this.state != FetchState.STATE_NONE);
    }

    public final void start() {
        if (this.started.get()) {
            throw new IllegalArgumentException("");
        } else {
            started.set(true);

            // dnsStart marks the start of the whole task, and finish stamps dnsEnd.
            this.timing.dnsStart = System.currentTimeMillis();
            this.resultCode = 0;
            // Get-domains requests begin with STATE_SECURITY_FACTOR; all other paths begin with
            // STATE_RESOLVE_HOST.
            if (DomainFetchTask.isGetDomainsPath(this.request.encodedPath())) {
                this.state = FetchState.STATE_SECURITY_FACTOR;
            } else {
                this.state = FetchState.STATE_RESOLVE_HOST;
            }
            runStateMachine(this.resultCode);
        }
    }
}
