package app.core;

public final class ResponseInfo {
    /**
     * Mutable holder; fields start as 0 or null until set.
     */
    public int statusCode;
    public String message;
    public Host2 response;
    public String url;
}
