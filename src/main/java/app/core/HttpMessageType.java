/*
 * Tells whether an HTTP message is a request or a response.
 */
package app.core;

public enum HttpMessageType {
    REQUEST,
    RESPONSE
}
