/*
 * Resolves a list of hosts through an HTTP DNS endpoint and turns the JSON reply into DNS records.
 * run stamps the start time and then takes one of two paths. It either hands an HTTP task to the
 * IO executor, whose reply comes back through onResponse, or performs a blocking request itself.
 * Both paths end in handleResponse with a status code (0 means success) and the body.
 * handleResponse fills the shared ReportEvent through parseDnsEntry, then queues a
 * DnsResultDispatcher that reads that event, fills the cache and reports back to the creating
 * task.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.OkHttp3DnsParserInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DnsHttpRequest extends NetworkDelayedTask implements FetchCallback {
    public final boolean useCache;
    public final List<String> hosts;
    public final boolean forceRefresh;
    public final boolean isAsync;
    public final HttpDnsResolver manager;
    public final HttpDnsConfig config;
    public final DnsCache session;
    public final CacheStaleReason staleReason;
    public final long createTime;
    public final ExperimentReporter reporter;
    public final int timeoutMs;
    /**
     * Collects the code, flags, parsed records and client IP of this request; handleResponse fills
     * it and DnsResultDispatcher reads it afterwards.
     */
    public final ReportEvent response;
    /**
     * Elapsed-realtime start of run; it stays -1 until run executes and feeds the latency figures
     * the dispatcher reports.
     */
    public long requestStartMs;

    /**
     * Callback of the asynchronous path. Only HTTP 200 with a non-empty body becomes code 0; e.g.
     * 200 with an empty body stays 200, so the dispatcher treats it as a failure, and every other
     * code passes through unchanged.
     */
    @Override
    public final void onResponse(int code, int statusCode, Map<String, List<String>> headers, String body, HttpRequestInfo used, FetchTimings timings) {
        int rc;
        if (code == 200 && !TextUtils.isEmpty(body)) {
            rc = 0;
        } else {
            rc = code;
        }
        handleResponse(rc, body);
    }

    /**
     * Builds the HTTPS query URL on config.domain with the hosts and client details as query
     * parameters; e.g. hosts [a.com, b.com] give host=a.com,b.com, joined by commas with no
     * spaces. A null host list leaves the host parameter null.
     */
    public final Host2 buildUrl() {
        // f is 1 while the IPv6 probe has not found a usable IPv6 route, including before the
        // probe has run, since its flag starts false.
        int noIpv6 = !Ipv6ProbeTask.ipv6Available.get() ? 1 : 0;

        UrlBuilder builder = new UrlBuilder();
        builder.scheme("https");
        builder.host(this.config.domain);
        builder.addPathSegment(0, 1, "q", false);
        List<String> hostList = this.hosts;
        String hostParam = null;
        if (hostList != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hostList.size(); i++) {
                sb.append(hostList.get(i));
                if (i != hostList.size() - 1) {
                    sb.append(',');
                }
            }
            hostParam = sb.toString();
        }

        builder.addQueryParameter("host", hostParam);

        String aid = null;
        // aid stays null when no provider is registered.
        if (NetworkStackState.provider != null) {
            aid = String.valueOf(((AppConfig) NetworkStackState.provider).getAppId());
        }
        builder.addQueryParameter("aid", aid);
        String okhttpVersion = String.valueOf(1);

        builder.addQueryParameter("okhttp_version", okhttpVersion);
        String platform = "android";
        builder.addQueryParameter("p", platform);
        String source = "tt-ok";
        builder.addQueryParameter("source", source);
        String ipv6 = String.valueOf(noIpv6);
        builder.addQueryParameter("f", ipv6);
        // Carries the numeric code of the stale-cache reason behind this request.
        String reason = String.valueOf(this.staleReason.code);
        builder.addQueryParameter("reason", reason);

        return builder.build();
    }

    public DnsHttpRequest(List<String> hosts, boolean useCache, boolean forceRefresh, ExperimentReporter reporter, long createTime, HttpDnsResolver manager, HttpDnsConfig config, DnsCache session, CacheStaleReason staleReason, int timeoutMs, boolean isAsync) {
        this.requestStartMs = -1L;
        this.response = new ReportEvent();
        this.hosts = hosts;
        this.useCache = useCache;
        this.forceRefresh = forceRefresh;
        this.reporter = reporter;
        this.createTime = createTime;
        this.manager = manager;
        this.config = config;
        this.session = session;
        this.staleReason = staleReason;
        this.timeoutMs = timeoutMs;
        this.isAsync = isAsync;
    }

    /**
     * Shared end of both request paths: records the code and flags, parses the body into response,
     * publishes the client IP and only then queues the dispatcher on the IO executor, so the
     * dispatcher sees a filled event.
     */
    public final void handleResponse(int code, String body) {
        ReportEvent report = response;
        report.code = code;
        report.forceRefresh = forceRefresh;
        report.useCache = useCache;
        try {
            // With a "dns" array, every element is parsed with the top-level cip; otherwise the
            // whole object is one entry and, given an empty cip, reads its own.
            if (body != null && !TextUtils.isEmpty(body)) {
                JSONObject json = new JSONObject(body);
                String cip = json.optString("cip");

                if (json.optJSONArray("dns") != null) {
                    JSONArray dnsArray = json.optJSONArray("dns");
                    int i = 0;
                    while (i < dnsArray.length()) {
                        JSONObject dnsItem = dnsArray.optJSONObject(i);
                        parseDnsEntry(cip, dnsItem);
                        i++;
                    }
                } else {
                    parseDnsEntry("", json);
                }
            }
        } catch (JSONException ignored) {
        }
        // Only the JSONObject constructor can throw here, so a body that is not JSON yields no
        // records but still reaches the dispatch below. A non-empty client IP is then copied into
        // the interceptor's static LB field.
        String cip = response.clientIp;
        if (cip != null && !cip.isEmpty()) {
            OkHttp3DnsParserInterceptor.LB = response.clientIp;
        }
        TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).submit(new DnsResultDispatcher(this));
    }

    /**
     * Builds one record from an object with host, ttl and ips; each IP goes to the IPv6 or IPv4
     * list by format and anything else is dropped. Missing keys read as "" or 0 through the opt
     * methods.
     */
    public final void parseDnsEntry(String clientIp, JSONObject object) {
        if (object == null) {
            return;
        }
        DnsRecord entry = new DnsRecord();
        entry.host = object.optString("host");
        entry.ttl = object.optInt("ttl");
        JSONArray ips = object.optJSONArray("ips");
        if (ips != null) {
            for (int idx = 0; idx < ips.length(); idx++) {
                String ip = ips.optString(idx);
                if (IpAddressUtils.isIpv6(ip)) {
                    entry.ipv6Addresses.add(ip);
                } else if (IpAddressUtils.isIpv4(ip)) {
                    entry.ipv4Addresses.add(ip);
                }
            }
        }
        // A record without a host or without any address is not kept.
        if (!TextUtils.isEmpty(entry.host) && (!entry.ipv4Addresses.isEmpty() || !entry.ipv6Addresses.isEmpty())) {
            response.entries.add(entry);
        }
        // The event holds a single client IP that each call overwrites, so with several entries
        // the last one wins; the per-entry cip is used only when the batch value is empty.
        String cips = clientIp;
        if (TextUtils.isEmpty(clientIp)) {
            cips = object.optString("cip");
        }
        response.clientIp = cips;
    }

    @Override
    public void run() {
        // Stamped before branching so both paths measure from the same point.
        this.requestStartMs = SystemClock.elapsedRealtime();
        if (this.isAsync) {
            HeaderBuilder headerBuilder = new HeaderBuilder();
            // The timeout header is sent only for a positive timeout.
            if (this.timeoutMs > 0) {
                String timeout = String.valueOf(this.timeoutMs);
                headerBuilder.add("x-tt-req-timeout", timeout);
            }

            // The reply arrives later through onResponse on this object; run returns without
            // waiting.
            HttpRequestTask task = new HttpRequestTask(
                    QuicClientHolder.getInstance().client,
                    this.buildUrl(),
                    new Headers(headerBuilder),
                    DecodedStream.NONE,
                    TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).executor,
                    this);
            TaskExecutor.getExecutor(TaskType.HTTPDNS_IO).submit(new ExecuteRequestTask(task));
            return;
        }
        String url = this.buildUrl().url;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CachePolicy cachePolicy = new CachePolicy();

        int statusCode = 0;
        BaseRequest baseRequest = null;
        InputStream in = null;

        try {
            RawRequestBuilder builder = new RawRequestBuilder();
            builder.setUrl(url);
            RawRequest request = builder.build();
            request.cachePolicy = cachePolicy;
            Context appContext = ((AppConfig) NetworkStackState.provider).getContext().getApplicationContext();
            baseRequest = NetworkStackState.getClient(appContext).newRequest(request);
            RawResponse response = ((ExecutableRequest) baseRequest).execute();
            // A non-successful reply or one without a body keeps its HTTP code; a successful one
            // leaves statusCode at 0 and copies the body in 4096-byte chunks until read returns 0
            // or -1.
            if (response != null) {
                if (!response.isSuccessful() || response.body == null) {
                    statusCode = response.code;
                } else {
                    in = response.body.byteStream();
                    byte[] buf = new byte[4096];
                    int read;
                    while ((read = in.read(buf, 0, 4096)) > 0) {
                        bytes.write(buf, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOExceptions become a code: a NetworkException supplies its own, others are
            // mapped by NetErrors; any other exception leaves run.
            if (e instanceof NetworkException) {
                statusCode = ((NetworkException) e).errorCode;
            } else {
                statusCode = NetErrors.mapExceptionCode(e, true);
            }
        } finally {
            // Runs on every outcome: the request is cancelled, the stream closed and the cache
            // policy released.
            if (baseRequest != null) {
                ((OkHttp3UrlRequest) baseRequest).cancel();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cachePolicy.release();
        }

        String content = "";
        if (bytes != null) {
            // Decoded with the platform default charset.
            content = bytes.toString();
        }
        this.handleResponse(statusCode, content);
    }
}
