/*
 * Pairs a raw HTTP response with its converted body or its error body, and copies the raw code and
 * reason into code and message. success, failure and the two-argument constructor all need a raw
 * response. The builder constructor has none, so isSuccessful is false for such a response
 * whatever code the builder holds.
 */
package app.core;

/**
 * A response of the app's Retrofit client chain: the HTTP response as the client got it (rawResponse) and its
 * body as converted for the API method (null for a failed response). A response built with no HTTP response
 * (InterceptorChain's stand-in for an interceptor that answered null) only has a code and a message.
 */
public final class Response<T> {
    public final RawResponse rawResponse;
    public final T body;
    public final int code;
    public final String message;
    /** The error body of a failed response (TTNet's errorBody); null otherwise. */
    public final Object error;

    public Response(RawResponse rawResponse, T body) {
        this(rawResponse, body, null);
    }

    private Response(RawResponse rawResponse, T body, Object error) {
        this.rawResponse = rawResponse;
        this.body = body;
        // The raw response is dereferenced here, so it must not be null on these paths.
        this.code = rawResponse.code;
        this.message = rawResponse.reason;
        this.error = error;
    }

    /** A response with its converted body. */
    public static <T> Response<T> success(T body, RawResponse rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    /** A failed response: no body, its error body kept. */
    public static <T> Response<T> failure(Object error, RawResponse rawResponse) {
        return new Response<>(rawResponse, null, error);
    }

    public Response(ResponseBuilder builder) {
        // Body and error stay null here; only code and message come from the builder.
        this.rawResponse = null;
        this.body = null;
        this.code = builder.code;
        this.message = builder.message;
        this.error = null;
    }

    public final boolean isSuccessful() {
        return rawResponse != null && rawResponse.isSuccessful();
    }
}
