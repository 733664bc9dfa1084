/*
 * Handler with no members, relying entirely on CallbackHandler interface defaults.
 */
package app.core;

public final class NoopCallbackHandler implements CallbackHandler {
}
