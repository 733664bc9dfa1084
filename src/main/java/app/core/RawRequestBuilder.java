/*
 * Collects request settings in public mutable fields. The copy constructor seeds them from an
 * existing request, so a caller can change a few and build again. url and method validate their
 * input, while direct field writes skip those checks. build hands the builder to RawRequest's
 * constructor, which copies the header list, so later header edits here don't reach a built
 * request.
 */
package app.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Mutable builder for RawRequest. Method defaults to GET, and build() fails without a URL.
 */
public final class RawRequestBuilder {
    public String contentType;
    public int timeoutMs;
    public int connectTimeoutMs;
    public boolean followRedirects;
    public int retryCount;
    public Object tag;
    public List<HttpHeaderField> headers;
    public Attachment body;
    /**
     * build copies this into RawRequest.bodySource. When it is non-null, RawRequest.getBody builds
     * its body from it and ignores body.
     */
    public BaseRequestBody timing;
    public Map<Class<?>, Object> attributes;
    public int maxRetries;
    public boolean retryOnFailure;
    public boolean keepAlive;
    public boolean enabled;
    public CachePolicy cachePolicy;
    public String url;
    public String method;

    public RawRequestBuilder() {
        // Every other field starts at Java's default, so timeouts and retry counts are 0 and every
        // flag is false until set.
        method = "GET";
    }

    public RawRequestBuilder(RawRequest request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        this.timing = request.bodySource;
        // The attributes map is shared with the source request, not copied.
        this.attributes = request.attributes;
        // Headers are copied into a mutable list because the request's list is unmodifiable.
        this.headers = new LinkedList<HttpHeaderField>();
        this.headers.addAll(request.headers);
        this.timeoutMs = request.timeoutMs;
        this.retryCount = request.retryCount;
        this.followRedirects = request.followRedirects;
        this.maxRetries = request.maxRetries;
        this.retryOnFailure = request.retryOnFailure;
        this.connectTimeoutMs = request.connectTimeoutMs;
        this.tag = request.tag;
        this.contentType = request.contentType;
        this.cachePolicy = request.cachePolicy;
        this.keepAlive = request.keepAlive;
        this.enabled = request.enabled;
    }

    public final void url(String url) {
        if (url == null) {
            throw new NullPointerException("");
        }
        this.url = url;
    }

    /**
     * Example: method("POST", null) stores a configured EmptyBody if permitsRequestBody accepts
     * POST, and otherwise keeps the null body.
     */
    public final void method(String method, Attachment body) {
        if (method == null) {
            throw new NullPointerException("");
        }
        if (method.length() == 0) {
            throw new IllegalArgumentException("");
        }
        // A method that permits a body but has none gets an EmptyBody placeholder.
        if (body == null) {
            if (TypeUtils.permitsRequestBody(method)) {
                body = new EmptyBody();
                ((EmptyBody) body).configure("body","null", true, true);
            }
        } else {
            // A body is rejected for methods that don't permit one, except OPTIONS, DELETE,
            // PROPFIND, MKCOL and LOCK.
            if (!TypeUtils.permitsRequestBody(method) &&
                    !method.equals("OPTIONS") && !method.equals("DELETE") &&
                    !method.equals("PROPFIND") && !method.equals("MKCOL") && !method.equals("LOCK")) {
                // The exempt names are compared case-sensitively, so "delete" with a body is
                // rejected unless permitsRequestBody accepts it.
                throw new IllegalArgumentException("");
            }
        }
        this.method = method;
        this.body = body;
    }

    public final RawRequest build() {
        if (url == null) {
            throw new IllegalStateException("");
        }
        // RawRequest's constructor still throws NullPointerException if method was set to null by
        // a direct field write.
        return new RawRequest(this);
    }


}
