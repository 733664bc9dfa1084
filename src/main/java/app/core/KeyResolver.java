/*
 * Single-method contract that turns a key identifier into a ConfigPayload.
 */
package app.core;

public interface KeyResolver {
    ConfigPayload resolve(String keyId);
}
