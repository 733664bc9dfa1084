package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RawRequest {
    /** HTTP request method (GET, POST, etc.). */
    public final String method;
    /** Target URL. */
    public final String url;
    /** HTTP headers; never null. */
    public final List<HttpHeaderField> headers;
    /** Optional request body. */
    public final Attachment body;
    /** Auxiliary data source for body creation; may be null. */
    public final BaseRequestBody bodySource;
    /** Request timeout in milliseconds. */
    public final int timeoutMs;
    /** Number of retries allowed. */
    public final int retryCount;
    /** Whether to follow redirects. */
    public final boolean followRedirects;
    /** Maximum number of retries. */
    public final int maxRetries;
    /** Whether retry-on-failure is enabled. */
    public final boolean retryOnFailure;
    /** Connection timeout in milliseconds. */
    public int connectTimeoutMs;
    /** Attached user-defined tag/data object. */
    public Object tag;
    /** Content type of the body, if provided. */
    public final String contentType;
    /** Cache policy for this request. */
    public CachePolicy cachePolicy;
    /** Keep-alive flag. */
    public boolean keepAlive;
    /** Enabled flag for the request. */
    public boolean enabled;
    public final Map<Class<?>, Object> attributes;
    public int priority;
    public RawRequest(String method, String url, List<HttpHeaderField> headers, Attachment body,
             BaseRequestBody bodySource, int timeoutMs, int retryCount,
             boolean followRedirects, int maxRetries, boolean retryOnFailure,
             int connectTimeoutMs, Object tag, String contentType, Map<Class<?>, Object> attributes) {
        if (method == null) throw new NullPointerException("");
        if (url == null) throw new NullPointerException("");
        this.method = method;
        this.url = url;
        this.headers = (headers == null) ? Collections.<HttpHeaderField>emptyList()
                : Collections.unmodifiableList(new ArrayList<HttpHeaderField>(headers));
        this.body = body;
        this.bodySource = bodySource;
        this.timeoutMs = timeoutMs;
        this.retryCount = retryCount;
        this.followRedirects = followRedirects;
        this.maxRetries = maxRetries;
        this.retryOnFailure = retryOnFailure;
        this.connectTimeoutMs = connectTimeoutMs;
        this.tag = tag;
        this.contentType = contentType;
        this.attributes = attributes;
    }

    public RawRequest(RawRequestBuilder builder) {
        this.url = builder.url;
        if (url == null) throw new NullPointerException("");
        this.method = builder.method;
        if (method == null) throw new NullPointerException("");
        if (builder.headers == null) {
            this.headers = Collections.emptyList();
        } else {
            this.headers = Collections.unmodifiableList(new ArrayList<HttpHeaderField>(builder.headers));
        }
        this.body = builder.body;
        this.bodySource = builder.timing;
        this.timeoutMs = builder.timeoutMs;
        this.retryCount = builder.retryCount;
        this.followRedirects = builder.followRedirects;
        this.maxRetries = builder.maxRetries;
        this.retryOnFailure = builder.retryOnFailure;
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.tag = builder.tag;
        this.contentType = builder.contentType;
        this.cachePolicy = builder.cachePolicy;
        this.attributes = builder.attributes;
        this.keepAlive = builder.keepAlive;
        this.enabled = builder.enabled;
    }

    public final Attachment getBody() {
        if (bodySource == null) {
            return body;
        }
        if (streamingBufferEnabled()) {
            return new CachedRequestBody(bodySource);
        } else {
            return new BufferedRequestBody(bodySource);
        }
    }

    private boolean streamingBufferEnabled() {
        if (TypeUtils.sharedHolder == null) return false;
        BaseRequestBody source = bodySource;
        if (!StreamingBodyConfig.streamingEnabled.get()) return false;
        long length;
        try {
            length = source.contentLength();
        } catch (IOException e) {
            return false;
        }
        if (length == -1L) {
            return StreamingBodyConfig.unknownLengthAllowed.get();
        }
        int limit = StreamingBodyConfig.maxBufferSize.get();
        return length > 0 && length < limit;
    }
    public final boolean isBypassDomainProxy() {
        boolean bypass = false;
        List<HttpHeaderField> extra = getHeaders("x-tt-bypass-dp");
        if (extra != null && extra.size() > 0) {
            bypass = "1".equals(extra.get(0).value);
        }
        if (!bypass) {
            bypass = !TextUtils.isEmpty(this.url) && this.url.contains("/get_domains/");
        }
        return bypass;
    }

    public final boolean isTtnetBypass() {
        List<HttpHeaderField> extra = getHeaders("x-metasec-bypass-ttnet-features");
        return extra != null && extra.size() > 0 && "1".equals(extra.get(0).value);
    }


    public final HttpHeaderField getHeader(String name) {
        if (headers != null) {
            for (HttpHeaderField header : headers) {
                if (name.equalsIgnoreCase(header.name)) {
                    return header;
                }
            }
        }
        return null;
    }

    public final List<HttpHeaderField> getHeaders(String name) {
        List<HttpHeaderField> matched = null;
        if (name != null && headers != null) {
            for (HttpHeaderField header : headers) {
                if (name.equalsIgnoreCase(header.name)) {
                    if (matched == null) matched = new ArrayList<HttpHeaderField>();
                    matched.add(header);
                }
            }
        }
        return matched;
    }




    public final String getHost() {
        URI uri;
        if (url == null || url.isEmpty()) {
            uri = null;
        } else {
            try {
                uri = new URI(url);
            } catch (URISyntaxException ignored) {
                try {
                    String cleaned = url.replaceAll(
                            "[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]", "");
                    uri = URI.create(cleaned);
                } catch (Exception cleanedFailure) {
                    if (!url.isEmpty()) {
                        try {
                            String trimmed = url;
                            int q = url.indexOf("?");
                            if (q > 0) {
                                trimmed = url.substring(0, q);
                            }
                            uri = URI.create(trimmed);
                        } catch (Exception trimmedFailure) {
                            throw new RuntimeException(trimmedFailure);
                        }
                    } else {
                        uri = null;
                    }
                }
            }
        }
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }
    public final String getPath() {
        URI uri;
        if (url == null || url.isEmpty()) {
            uri = null;
        } else {
            try {
                uri = new URI(url);
            } catch (URISyntaxException ignored) {
                try {
                    String cleaned = url.replaceAll(
                            "[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]", "");
                    uri = URI.create(cleaned);
                } catch (Exception cleanedFailure) {
                    if (!url.isEmpty()) {
                        try {
                            String trimmed = url;
                            int q = url.indexOf("?");
                            if (q > 0) {
                                trimmed = url.substring(0, q);
                            }
                            uri = URI.create(trimmed);
                        } catch (Exception trimmedFailure) {
                            throw new RuntimeException(trimmedFailure);
                        }
                    } else {
                        uri = null;
                    }
                }
            }
        }
        if (uri == null) {
            return null;
        }
        return uri.getPath();
    }
}
