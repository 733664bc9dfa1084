/*
 * Plain mutable holder: code defaults to 0 and message to null until they are set.
 */
package app.core;

/**
 * The code and message of a Response made without an HTTP response (see InterceptorChain.proceed).
 */
public final class ResponseBuilder {
    public int code;
    public String message;
}
